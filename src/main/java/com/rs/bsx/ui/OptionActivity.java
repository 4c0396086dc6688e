/*
 * Settings screen consisting only of a titled bar from TitleActivity.
 */
package com.rs.bsx.ui;

/** 设置 */
public class OptionActivity extends TitleActivity {

	public OptionActivity() {
		super("设置");
	}
}
