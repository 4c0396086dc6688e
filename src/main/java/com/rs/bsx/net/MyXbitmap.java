/*
 * Downloads an image through the shared MyAsyncHttp client and sets the decoded bitmap on the
 * given view. Only one instance is ever created, lazily, on first request.
 */
package com.rs.bsx.net;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** 下载网络图片并显示在 ImageView 上 */
public class MyXbitmap {
	private static MyXbitmap instance;

	public static MyXbitmap getInstance(Context context) {
		if (instance == null) {
			instance = new MyXbitmap();
		}
		return instance;
	}

	public void display(final ImageView imageView, String url) {
		MyAsyncHttp.get(url, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Only onSuccess is overridden, so a failed request leaves the view as it was.
				imageView.setImageBitmap(BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length));
			}
		});
	}
}
