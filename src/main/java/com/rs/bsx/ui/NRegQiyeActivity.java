/*
 * Enterprise registration screen consisting only of a titled bar from TitleActivity.
 */
package com.rs.bsx.ui;

/** 注册企业 */
public class NRegQiyeActivity extends TitleActivity {

	public NRegQiyeActivity() {
		super("注册企业");
	}
}
