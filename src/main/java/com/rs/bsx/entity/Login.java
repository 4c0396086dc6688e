/*
 * Login answer as Gson parses it; BaseActivity counts it as a valid login only when status equals
 * 1.
 */
package com.rs.bsx.entity;

/** 登录结果：status 为 1 时带会员及其企业 */
public class Login {
	private int status;
	private Member member;
	private Qiye mqiye;

	public int getStatus() {
		return status;
	}

	public Member getMember() {
		return member;
	}

	public Qiye getMqiye() {
		return mqiye;
	}
}
