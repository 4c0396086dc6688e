/*
 * Shows a left-side menu whose header holds the signed-in member's name and company title, both
 * parsed from the login JSON stored under memberData in the "mydatabase" preferences. Its rows
 * open other screens. onCreate inflates the layout and injects the annotated view fields with
 * xUtils before init runs, because init reads and wires those fields. Rows that need a member
 * check isMember; otherwise they prompt and start SMSLogActivity for a result with request code
 * 100. onActivityResult refreshes the header when a screen returns result code 20. Tapping outside
 * the panel or pressing back clears the background and closes the screen with a slide-down
 * animation.
 */
package com.rs.bsx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rs.bsx.entity.Login;
import com.rs.bsx.entity.Member;
import com.rs.bsx.entity.Qiye;
import com.rs.bsx.manager.ConfigInfoManager;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.util.MyUtil;
import com.zsyun.zsbeng.hong.bjwq0903.R;

/**
 * 主界面左侧view
 * 
 */
public class NLeftMenuActivity extends BaseActivity {

	private static final String TAG = NLeftMenuActivity.class.getSimpleName();
	@ViewInject(R.id.left_out)
	private View outView;
	@ViewInject(R.id.left_inside)
	private View inView;
	@ViewInject(R.id.left_name)
	private TextView mName;
	@ViewInject(R.id.left_qiye_name)
	private TextView qName;
	@ViewInject(R.id.option_1)
	private View text1;
	@ViewInject(R.id.option_2)
	private View text2;
	@ViewInject(R.id.option_3)
	private View text3;
	@ViewInject(R.id.option_4)
	private View text4;
	@ViewInject(R.id.option_5)
	private View text5;
	@ViewInject(R.id.option_6)
	private View text6;
	@ViewInject(R.id.option_7)
	private View text7;
	
	@ViewInject(R.id.left_option)
	private ImageView mOption; // 设置
	@ViewInject(R.id.left_cover)
	private ImageView mCover; // 头像

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_left);

		ViewUtils.inject(this);
		init();
	}

	@Override
	protected void onStart() {

		super.onStart();
		// The background colour is applied each time the screen becomes visible, and both close
		// paths reset it to transparent before calling finish.
		outView.setBackgroundColor(getResources().getColor(R.color.left_menu_bg));
	}

	/**
	 * init data
	 */
	@Override
	protected void init() {
		// Both texts are read fresh from preferences, so an empty store shows the login label and
		// an empty company line.
		mName.setText(getMemberName());
		qName.setText(getQiyeName());

		// A click on the outer view closes the menu, using the pop-bottom animation pair instead
		// of the default transition.
		outView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				outView.setBackgroundColor(getResources().getColor(R.color.transparent));
				finish();
				overridePendingTransition(R.anim.pop_bottom_in, R.anim.pop_bottom_out);
			}
		});
		// The empty listener makes the inner panel consume its own clicks, so taps on it do not
		// reach the outer view's closing listener.
		inView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		mOption.setOnClickListener(new View.OnClickListener() { // 点击设置

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, OptionActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
		mCover.setOnClickListener(new View.OnClickListener() { // 点击头像

					@Override
					public void onClick(View v) {
						// Every login launch in this class uses request code 100, and
						// onActivityResult ignores the request code and checks only the result
						// code.
						startActivityForResult(new Intent(mContext, SMSLogActivity.class), 100);
						overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
					}
				});

		mName.setOnClickListener(new View.OnClickListener() { // 点击登录

					@Override
					public void onClick(View v) {
						{
							// 进入登录界面
							startActivityForResult(new Intent(mContext, SMSLogActivity.class), 100);
							overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
						}
					}
				});

		// text1, text4 and text6 share one gate: a member goes straight to the target screen with
		// a left slide, and anyone else gets a prompt and the login screen with a bottom slide.
		text1.setOnClickListener(new View.OnClickListener() { // 点击创建企业

					@Override
					public void onClick(View v) {
						if (isMember()) {
							startActivity(new Intent(mContext, NRegQiyeActivity.class));
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						} else {
							show("请先登录");
							startActivityForResult(new Intent(mContext, SMSLogActivity.class), 100);
							overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
						}
					}
				});

		text2.setOnClickListener(new View.OnClickListener() { // 联系我们（点击进入广告的界面）

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, FreeWebActivity.class);
						// The tip1 config value becomes the last path segment of the page address
						// passed to FreeWebActivity as the "url" extra.
						String aid = ConfigInfoManager.getInstance(mContext).getConfig().getTip1();
						intent.putExtra("url", "https://www.example-host.example/app0903bjqw/index.php?s=/java/javaNewsView/aid/" + aid);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});

		text3.setOnClickListener(new View.OnClickListener() { // 拨打电话

					@Override
					public void onClick(View v) {
						// The number comes from the shared config, and MyUtil.call does the
						// dialing.
						String tel = ConfigInfoManager.getInstance(mContext).getConfig().getTel();
						MyUtil.call(mContext, tel);
					}
				});

		text4.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isMember()) {
							startActivity(new Intent(mContext, SMSRegEditActivity.class));
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						} else {
							show("请先登录");
							startActivityForResult(new Intent(mContext, SMSLogActivity.class), 100);
							overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
						}
					}
				});
		text5.setOnClickListener(new View.OnClickListener() {// 我的购物车
					@Override
					public void onClick(View v) {
						startActivity(new Intent(mContext, CarActivity.class));
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});

		text6.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isMember()) {
							startActivity(new Intent(mContext, GongQiuReleaseActivity.class));
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						} else {
							show("请先登录");
							startActivityForResult(new Intent(mContext, SMSLogActivity.class), 100);
							overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
						}
					}
				});

		// Logout wipes every key in "mydatabase", including memberData, so a later getMemberName
		// call falls back to the login label.
		text7.setOnClickListener(new View.OnClickListener() { // 注销
					@Override
					public void onClick(View v) {
						preferences = getSharedPreferences("mydatabase",
								MODE_PRIVATE);
						preferences.edit().clear();
						// commit writes synchronously and returns whether it succeeded; the
						// message and the launcher screen appear only on success, and this screen
						// itself is not finished.
						boolean isLogout = preferences.edit().clear().commit();
						if (isLogout) {
							show("注销成功成功=-");
							startActivity(new Intent(getApplicationContext(),
									LauncheriiActivity.class));
						}
					}
				});
		
	}

	/**
	 * Parses memberData with the shared MyGson into a Login. Only a status of 1 yields the
	 * member's mname; a missing entry or any other status gives the login label.
	 */
	@Override
	protected String getMemberName() {
		preferences = getSharedPreferences("mydatabase", MODE_PRIVATE);
		String response = preferences.getString("memberData", null);
		if (response != null) {
			Login login = MyGson.getInstance().fromJson(response, Login.class);
			if (login.getStatus() == 1) {
				Member member = login.getMember();
				return member.getMname();
			} 
		}
		return "登录";
	}

	@Override
	protected String getQiyeName() {
		preferences = getSharedPreferences("mydatabase", MODE_PRIVATE);
		String response = preferences.getString("memberData", null);
		if (response != null) {
			Login login = MyGson.getInstance().fromJson(response, Login.class);
			if (login.getStatus() == 1) {
				Qiye qiye = login.getMqiye();
				String s =  "";
				try {
					qName.setVisibility(View.VISIBLE);
					s = qiye.getTitle();
				} catch (Exception e) { 
				}
				return s;
			} 
		}
		return "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Result code 20 means the returning screen supplied the mName and qName extras; any other
		// code leaves the header unchanged.
		if (20 == resultCode) {
			mName.setText(data.getStringExtra("mName"));
			qName.setText(data.getStringExtra("qName"));
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back follows the same path as tapping outside, and returns true so the default back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getAction() == KeyEvent.ACTION_DOWN) {
			outView.setBackgroundColor(getResources().getColor(R.color.transparent));
			finish();
			overridePendingTransition(R.anim.pop_bottom_in, R.anim.pop_bottom_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
