/*
 * Settings object that Gson fills from the stored config JSON; read only through its getters.
 */
package com.rs.bsx.entity;

/** 应用配置：客服电话 tel，联系我们文章 tip1 */
public class Config {
	private String tel;
	private String tip1;

	public String getTel() {
		return tel;
	}

	public String getTip1() {
		return tip1;
	}
}
