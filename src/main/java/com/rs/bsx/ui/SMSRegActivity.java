/*
 * Registration screen consisting only of a titled bar from TitleActivity.
 */
package com.rs.bsx.ui;

/** 注册 */
public class SMSRegActivity extends TitleActivity {

	public SMSRegActivity() {
		super("注册");
	}
}
