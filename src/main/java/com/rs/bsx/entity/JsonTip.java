/*
 * Status and message pair that Gson can fill from a server answer; read only.
 */
package com.rs.bsx.entity;

/** 接口返回的提示 */
public class JsonTip {
	private int status;
	private String message;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
