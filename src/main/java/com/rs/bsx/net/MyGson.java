/*
 * One shared Gson for the app; parse turns JsonSyntaxException into null, so callers can branch on
 * null instead of catching.
 */
package com.rs.bsx.net;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** 全局共用的 Gson */
public class MyGson {
	private static final Gson GSON = new Gson();

	public static Gson getInstance() {
		return GSON;
	}

	/** 解析服务器的回答；回答为空或不是 JSON（例如错误页）时返回 null */
	public static <T> T parse(String json, Class<T> type) {
		try {
			return GSON.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}
}
