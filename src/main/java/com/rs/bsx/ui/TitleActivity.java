/*
 * Base for screens made only of the title bar: subclasses pass their title to the constructor, and
 * onCreate sets the shared title layout and fills it.
 */
package com.rs.bsx.ui;

import android.os.Bundle;

import com.zsyun.zsbeng.hong.bjwq0903.R;

/** 只有标题栏（标题和返回）的界面 */
public abstract class TitleActivity extends BaseActivity {
	private final String title;

	protected TitleActivity(String title) {
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title);
		init();
	}

	@Override
	protected void init() {
		initTitle(title);
	}
}
