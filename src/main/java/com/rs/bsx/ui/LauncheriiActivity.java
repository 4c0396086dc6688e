/*
 * Entry screen with no layout of its own: it creates the config manager, which starts the settings
 * download, then opens NMoreActivity and finishes itself.
 */
package com.rs.bsx.ui;

import android.content.Intent;
import android.os.Bundle;

import com.rs.bsx.manager.ConfigInfoManager;

/** 启动界面：取应用配置，进入主界面 */
public class LauncheriiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void init() {
		// Called for its side effect of creating the manager; the returned Config is discarded.
		ConfigInfoManager.getInstance(mContext).getConfig();
		startActivity(new Intent(mContext, NMoreActivity.class));
		finish();
	}
}
