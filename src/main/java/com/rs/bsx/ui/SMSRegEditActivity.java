/*
 * Profile editing screen consisting only of a titled bar from TitleActivity.
 */
package com.rs.bsx.ui;

/** 修改资料 */
public class SMSRegEditActivity extends TitleActivity {

	public SMSRegEditActivity() {
		super("修改资料");
	}
}
