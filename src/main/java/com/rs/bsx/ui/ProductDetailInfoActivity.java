/*
 * Product detail screen that reuses the web layout. It reveals the cover image slot, loads the
 * image from the server base address plus the 'cover' extra, and loads the detail page for the
 * 'id' extra.
 */
package com.rs.bsx.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rs.bsx.net.MyXbitmap;
import com.rs.bsx.util.Constant;
import com.zsyun.zsbeng.hong.bjwq0903.R;

/** 产品详情：封面图和详情网页 */
public class ProductDetailInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		init();
	}

	@Override
	protected void init() {
		initTitle("产品详情");
		ImageView cover = (ImageView) findViewById(R.id.web_cover);
		cover.setVisibility(View.VISIBLE);
		// The cover extra is a relative path, hence the Constant.BASE prefix; a missing 'id' extra
		// loads the page for id 0.
		MyXbitmap.getInstance(mContext).display(cover, Constant.BASE + getIntent().getStringExtra("cover"));
		((WebView) findViewById(R.id.web_view)).loadUrl(Constant.P_DETAIL_INFO + getIntent().getIntExtra("id", 0));
	}
}
