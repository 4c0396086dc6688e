/*
 * Keeps the app settings as raw JSON in private SharedPreferences and refreshes them from the
 * server each time a manager is built. The constructor starts an asynchronous GET and stores the
 * answer only if it parses as Config. getConfig parses whatever is stored at the moment of the
 * call, so until the first answer lands it returns an empty Config with null fields.
 */
package com.rs.bsx.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rs.bsx.entity.Config;
import com.rs.bsx.net.MyAsyncHttp;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.util.Constant;

/**
 * 应用配置：创建时向服务器取一次，存在本机，下次启动即可直接使用
 */
public class ConfigInfoManager {
	private static ConfigInfoManager instance;
	private final Context context;
	private final SharedPreferences preferences;

	private ConfigInfoManager(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		MyAsyncHttp.get(Constant.CONFIG, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// An answer that is no config, such as an error page, keeps the stored one.
				if (MyGson.parse(response, Config.class) != null) {
					preferences.edit().putString("config", response).commit();
				}
			}
		});
	}

	public static ConfigInfoManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context rebuilds the manager and starts a new fetch; the same
		// context reuses it without fetching again.
		if (instance == null || instance.context != app) {
			instance = new ConfigInfoManager(app);
		}
		return instance;
	}

	public Config getConfig() {
		String config = preferences.getString("config", null);
		return config != null ? MyGson.getInstance().fromJson(config, Config.class) : new Config();
	}
}
