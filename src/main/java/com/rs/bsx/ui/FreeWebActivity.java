/*
 * Shows under the title bar the web page whose address arrives in the intent's 'url' extra; the
 * title stays fixed whatever page is loaded.
 */
package com.rs.bsx.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.zsyun.zsbeng.hong.bjwq0903.R;

/** 显示 url 指定的网页 */
public class FreeWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		init();
	}

	@Override
	protected void init() {
		initTitle("联系我们");
		((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
	}
}
