/*
 * Base for the app's screens: it registers each activity with ExitApplication while it lives,
 * wires the shared title bar, and offers helpers for the stored login, toasts and small private
 * files. The login helpers reread and reparse the 'memberData' JSON from the 'mydatabase'
 * preferences on every call, so they always reflect the latest saved login.
 */
package com.rs.bsx.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.bsx.entity.Login;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.util.ExitApplication;
import com.zsyun.zsbeng.hong.bjwq0903.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** 所有界面的基类 */
public abstract class BaseActivity extends Activity {
	protected Context mContext = this;
	protected SharedPreferences preferences;
	protected ProgressDialog progressDialog;
	protected AlertDialog myDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy, so ExitApplication.AppExit sees exactly the
		// screens still alive.
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ExitApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Subclasses call init from onCreate after setContentView, because initTitle looks up views in
	 * the layout.
	 */
	protected abstract void init();

	/** 标题栏：标题和返回 */
	protected void initTitle(String title) {
		((TextView) findViewById(R.id.body_titleii)).setText(title);
		findViewById(R.id.body_titlei).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 本机保存的有效登录（status 为 1），未登录为 null */
	private Login getLogin() {
		// Assigns the shared preferences field as a side effect, so it is only set once a login
		// helper has been called.
		preferences = getSharedPreferences("mydatabase", MODE_PRIVATE);
		// With no stored login, getString yields null and Gson's fromJson returns null for null
		// input, so the status check below sees null.
		Login login = MyGson.getInstance().fromJson(preferences.getString("memberData", null), Login.class);
		return login != null && login.getStatus() == 1 ? login : null;
	}

	protected boolean isMember() {
		return getLogin() != null;
	}

	protected String getMemberName() {
		Login login = getLogin();
		// Falls back to an empty string when there is no valid login or the answer has no member
		// object.
		return login != null && login.getMember() != null ? login.getMember().getMname() : "";
	}

	protected String getQiyeName() {
		Login login = getLogin();
		return login != null && login.getMqiye() != null ? login.getMqiye().getTitle() : "";
	}

	public void show(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void show(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	protected String readFile(String name) {
		try {
			// A file that does not exist makes openFileInput throw FileNotFoundException, an
			// IOException, so the method returns null.
			FileInputStream in = openFileInput(name);
			byte[] data = new byte[in.available()];
			in.read(data);
			in.close();
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	protected void writeFile(String name, String text) {
		try {
			// MODE_PRIVATE replaces earlier content; write errors are swallowed, so callers get no
			// signal of failure.
			FileOutputStream out = openFileOutput(name, MODE_PRIVATE);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
		}
	}
}
