/*
 * Supply and demand posting screen with only a titled bar, built by TitleActivity.
 */
package com.rs.bsx.ui;

/** 发布供求 */
public class GongQiuReleaseActivity extends TitleActivity {

	public GongQiuReleaseActivity() {
		super("发布供求");
	}
}
