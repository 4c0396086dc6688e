package com.rs.bsx.net;

import com.google.gson.Gson;

/** 全局共用的 Gson */
public class MyGson {
	private static final Gson GSON = new Gson();

	public static Gson getInstance() {
		return GSON;
	}
}
