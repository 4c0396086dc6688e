/*
 * Login screen. Once both fields are filled, it posts the phone number and password to the login
 * address and reads the answer as Login. Status 1 stores the raw answer, from which BaseActivity's
 * getters read the names for the result; any other status toasts a credentials message, and an
 * unparsable answer or a network failure toasts a network message.
 */
package com.rs.bsx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.rs.bsx.entity.Login;
import com.rs.bsx.net.MyAsyncHttp;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.util.Constant;
import com.zsyun.zsbeng.hong.bjwq0903.R;

/** 登录：成功后保存登录信息，返回结果码 20 和会员名、企业名 */
public class SMSLogActivity extends BaseActivity {
	private EditText tel, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_log);
		init();
	}

	@Override
	protected void init() {
		initTitle("登录");
		tel = (EditText) findViewById(R.id.log_tel);
		password = (EditText) findViewById(R.id.log_password);
		findViewById(R.id.log_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone number is trimmed both for this check and in the post, but the
				// password is checked and sent exactly as typed.
				if (tel.getText().toString().trim().length() == 0) {
					show("请输入手机号");
				} else if (password.getText().toString().length() == 0) {
					show("请输入密码");
				} else {
					login();
				}
			}
		});
	}

	private void login() {
		RequestParams params = new RequestParams();
		params.put("tel", tel.getText().toString().trim());
		params.put("password", password.getText().toString());
		MyAsyncHttp.post(Constant.M_LOGIN, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				Login login = MyGson.parse(response, Login.class);
				if (login == null) {
					// Reuses the failure path, so an error page shows the same network message as
					// a failed request.
					onFailure(null, response);
				} else if (login.getStatus() == 1) {
					// Must be committed before getMemberName and getQiyeName run, because they
					// read the login back from these preferences.
					getSharedPreferences("mydatabase", MODE_PRIVATE).edit().putString("memberData", response).commit();
					Intent data = new Intent();
					data.putExtra("mName", getMemberName());
					data.putExtra("qName", getQiyeName());
					// Result code 20 tells the calling screen the login succeeded; the two extras
					// carry the names to display.
					setResult(20, data);
					finish();
				} else {
					show("手机号或密码错误");
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				show("网络不给力");
			}
		});
	}
}
