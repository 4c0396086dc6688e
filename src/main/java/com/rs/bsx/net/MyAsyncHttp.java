package com.rs.bsx.net;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 全局共用一个 AsyncHttpClient */
public class MyAsyncHttp {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	static {
		// The library's messages hold the response handler only weakly, so a handler could be
		// collected before its answer arrives. The finished request, which holds its handler, is
		// kept by a message queued behind them on the main thread.
		client.setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
			@Override
			public Future<?> submit(final Runnable request) {
				return super.submit(new Runnable() {
					@Override
					public void run() {
						request.run();
						new Handler(Looper.getMainLooper()).obtainMessage(0, request).sendToTarget();
					}
				});
			}
		});
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(url, params, handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}
}
