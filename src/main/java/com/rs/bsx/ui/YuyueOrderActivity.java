/*
 * Appointment form that collects name, phone, address, size, a type chosen from a spinner and a
 * remark, and posts them to Constant.POSTTOEMAIL. Pressing submit first runs check(); non-members
 * are sent to SMSLogActivity instead. Members see a progress dialog while the request runs, and
 * the JSON reply is parsed into JsonTip, where status 1 closes the screen. The spinner's chosen
 * label travels from its selection listener to the submit handler through the spinner's tag.
 */
package com.rs.bsx.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.rs.bsx.entity.JsonTip;
import com.rs.bsx.net.MyAsyncHttp;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.util.Constant;
import com.zsyun.zsbeng.hong.bjwq0903.R;

import org.apache.http.Header;

/** 预约订单 */
public class YuyueOrderActivity extends BaseActivity {
	private static final String TAG = "YuyueOrderActivity";

	/**
	 * All view fields are null until init() runs.
	 */
	private EditText sname, stel, saddress, ssize,remark;
	private Spinner stype;
	private Button submit;
	/**
	 * Overwritten by each successful response; holds the last parsed reply.
	 */
	private JsonTip tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yu_yue_order);
		// Both calls look up views, so they must come after setContentView.
		initHeader();
		init();

	}

	/**
	 * Hides two of the three title views and reuses the middle one for the screen title.
	 */
	private void initHeader() {
		findViewById(R.id.body_titleiii).setVisibility(View.GONE);
		findViewById(R.id.body_titlei).setVisibility(View.GONE);
		TextView tvTitle = (TextView) findViewById(R.id.body_titleii);
		tvTitle.setText("预约");

	}

	@Override
	protected void init() {
		sname = (EditText) findViewById(R.id.s_name);
		stel = (EditText) findViewById(R.id.s_tel);
		saddress = (EditText) findViewById(R.id.s_address);
		ssize = (EditText) findViewById(R.id.s_size);
		stype = (Spinner) findViewById(R.id.s_type);
		remark = (EditText) findViewById(R.id.s_remark);
		
		submit = (Button) findViewById(R.id.submit);
		// Remark and the spinner get no focus listener, so leaving them never runs validation and
		// remark is optional.
		sname.setOnFocusChangeListener(new EditListener());
		stel.setOnFocusChangeListener(new EditListener());
		saddress.setOnFocusChangeListener(new EditListener());
		ssize.setOnFocusChangeListener(new EditListener());

		// Spinner positions index into this array, so it needs at least as many entries as the
		// spinner has items.
		final String[] strs = getResources().getStringArray(
				R.array.type_spinner);
		stype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				stype.setTag(strs[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// check() shows its own message when it fails, so nothing else is needed here.
				if (check()) {
					// isMember, myDialog, show and getMemberName are inherited from BaseActivity.
					if (!isMember()) {
						Intent intent = new Intent(YuyueOrderActivity.this,
								SMSLogActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_bottom_in,
								R.anim.push_bottom_out);
					} else {
						myDialog = new AlertDialog.Builder(
								YuyueOrderActivity.this).setMessage("提交预约中……")
								.create();
						myDialog.show();
						// Cancelling the dialog does not cancel the request, and both handlers
						// still call dismiss on it.
						myDialog.setCancelable(true);

						RequestParams params = new RequestParams();
						params.put("nickname", getMemberName());
						params.put("sname", sname.getText().toString());
						params.put("stel", stel.getText().toString());
						params.put("saddress", saddress.getText().toString());
						params.put("ssize", ssize.getText().toString());
						params.put("stype", stype.getTag().toString());
						// The remark is sent as HTML markup produced by Html.toHtml, which keeps
						// styling and line breaks, instead of as plain text.
						params.put("remark", Html.toHtml(remark.getText()));
								
								
						MyAsyncHttp.post(Constant.POSTTOEMAIL, params,
								new AsyncHttpResponseHandler() {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {
										myDialog.dismiss();
										// The body is decoded with the platform default charset,
										// and a null result is treated like a network failure.
										tip = MyGson.parse(
												new String(responseBody),
												JsonTip.class);
										if (tip == null) {
											show("网络不给力");
										} else if (tip.getStatus() == 1) {
											show(tip.getMessage());
											Toast.makeText(YuyueOrderActivity.this, tip.getMessage(), Toast.LENGTH_LONG).show();
											finish();
										} else {
											show(tip.getMessage());
										}
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers,
											byte[] responseBody, Throwable error) {
										// Any failed request shows the same text as an unparseable
										// reply.
										myDialog.dismiss();
										show("网络不给力");
									}
								});
					}
				}
			}
		});
	}

	/**
	 * Passes only when all four required fields are non-empty after trimming, so "  " fails and
	 * shows the message.
	 */
	public boolean check() {
		boolean flag = true;
		if (sname.getText().toString().trim().length() > 0
				&& stel.getText().toString().trim().length() > 0
				&& saddress.getText().toString().trim().length() > 0
				&& ssize.getText().toString().trim().length() > 0) {
			flag = true;
		} else {
			show("必填项不能为空-=！");
			flag = false;
		}
		return flag;
	}

	/**
	 * Validates a field as soon as it loses focus, so the required-field message can appear before
	 * submit is pressed.
	 */
	class EditListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				check();
			}
		}
	}
}
