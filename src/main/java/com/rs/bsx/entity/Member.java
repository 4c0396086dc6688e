/*
 * Member part of a login answer; only the display name is kept.
 */
package com.rs.bsx.entity;

/** 会员 */
public class Member {
	private String mname;

	public String getMname() {
		return mname;
	}
}
