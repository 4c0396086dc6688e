/*
 * Builds the tab screen with a title bar, a round avatar, the member and company names and a set
 * of option rows. onCreate inflates the layout, injects the fields, then runs initHeader, init and
 * initBottomMenu in that order. Member-only rows send non-members to the SMS login screen with
 * request code 100, and result code 20 refreshes the names. Back uses a press-twice-to-exit timer
 * kept in exitTime. socketDemo opens a separate background connection on its own thread.
 */
package com.rs.bsx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rs.bsx.fragment.BottomFragment;
import com.rs.bsx.manager.ConfigInfoManager;
import com.rs.bsx.util.ExitApplication;
import com.rs.bsx.util.MyUtil;
import com.zsyun.zsbeng.hong.bjwq0903.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

public class NMoreActivity extends BaseActivity{

	private static final String TAG = NMoreActivity.class.getSimpleName();
	/**
	 * Shown as the text of the title bar's middle view.
	 */
	private static final String TITLE = "我的";
	@ViewInject(R.id.more_icon)
	private ImageView icon;
	@ViewInject(R.id.more_name)
	private TextView mName;
	@ViewInject(R.id.more_company_name)
	private TextView qName;
	
	@ViewInject(R.id.textView1)
	private View text1; // 注册企业
	@ViewInject(R.id.textView2)
	private View text2; // 联系我们
	@ViewInject(R.id.textView3)
	private View text3; // 拨打电话
	@ViewInject(R.id.textView4)
	private View text4;
	@ViewInject(R.id.textView5)
	private View text5; // 我的购物车
	@ViewInject(R.id.textView6)
	private View text6;
	@ViewInject(R.id.textView9)
	private View text9; // 注销
	
	/**
	 * Points at this activity and serves as the context for intents, config lookups and the dp
	 * conversion.
	 */
	private Context mContext = this;
	
	/**
	 * Time of the last back press that showed the exit prompt. Starting at 0 makes the first press
	 * always exceed the 2000 ms window.
	 */
	private long exitTime = 0;
	private static final float EXPIRE = 24.0f;
	
	@ViewInject(R.id.textView7)
	private View text7; // 登录
	@ViewInject(R.id.textView8)
	private View text8; // 注册
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nmore);
		
		ViewUtils.inject(this);
		initHeader();
		init();
		
		initBottomMenu();
	}

	/**
	 * Hides two of the shared title views, sets the title text, and turns the fourth view into a
	 * settings button that opens OptionActivity.
	 */
	private void initHeader() {
		
		findViewById(R.id.body_titleiii).setVisibility(View.GONE);
		findViewById(R.id.body_titlei).setVisibility(View.GONE);
		((TextView) findViewById(R.id.body_titleii)).setText(TITLE);
		TextView tvOption = (TextView) findViewById(R.id.body_titleiv);
		tvOption.setVisibility(View.VISIBLE);
		tvOption.setText("设置");
		tvOption.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(NMoreActivity.this,
								OptionActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				});
	}

	@Override
	protected void init() {
		
		//圆图
		BitmapDrawable  d  =  (BitmapDrawable) icon.getDrawable(); 
		Bitmap bmp = d.getBitmap();
		icon.setImageBitmap(MyUtil.roundImage(bmp,
				MyUtil.dip2px(mContext, 80.0f)));
		
		icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(mContext, SMSLogActivity.class), 100);
				overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
			}
		});
		
		// The names are filled from the same preference parsing used by getMemberName and
		// getQiyeName.
		mName.setText(getMemberName());
		qName.setText(getQiyeName());
		
		// text1, text4 and text6 use the same gate: a member goes straight to the target screen,
		// and anyone else gets a prompt and the login screen for a result.
		text1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMember()) {
					startActivity(new Intent(mContext, NRegQiyeActivity.class));
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					show("请先登录");
					startActivityForResult(new Intent(mContext, SMSLogActivity.class), 100);
					overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
				}
			}
		});

		text2.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						Intent intent = new Intent(mContext,
								FreeWebActivity.class);
						// The tip1 config value is appended as the final path segment of the "url"
						// extra for FreeWebActivity.
						String aid = ConfigInfoManager.getInstance(mContext).getConfig().getTip1();
						intent.putExtra("url", "https://www.example-host.example/app0903bjqw/index.php?s=/java/javaNewsView/aid/" + aid);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				});

		text3.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						String tel = ConfigInfoManager.getInstance(mContext).getConfig().getTel();
						MyUtil.call(mContext, tel);
					}
				});

		text4.setOnClickListener(new View.OnClickListener() {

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

		text5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				startActivity(new Intent(mContext, CarActivity.class));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		text6.setOnClickListener(new View.OnClickListener() {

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

		// Login is started for a result so that a code-20 return can update the names.
		text7.setOnClickListener(new View.OnClickListener() { // 点击登录

					@Override
					public void onClick(View v) {
						{
							// 进入登录界面
							startActivityForResult(new Intent(mContext, SMSLogActivity.class), 100);
							overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
						}
					}
				});
		// Registration is started without a result, so returning from it does not refresh the
		// names.
		text8.setOnClickListener(new View.OnClickListener() { // 点击注册

					@Override
					public void onClick(View v) {
						{
							// 进入注册界面
							startActivity(new Intent(mContext, SMSRegActivity.class));
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					}
				});		
		
		// Logout clears all "mydatabase" keys and opens the launcher screen only if commit reports
		// success.
		text9.setOnClickListener(new View.OnClickListener() { // 注销

					@Override
					public void onClick(View v) {
						preferences = getSharedPreferences("mydatabase",
								MODE_PRIVATE);
						preferences.edit().clear();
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
	 * Finds the bottom tab fragment by its layout id and passes it the imageview_tab5 id with the
	 * value 4.
	 */
	private void initBottomMenu() {
		BottomFragment bottomFragment = (BottomFragment) getFragmentManager().findFragmentById(R.id.frag_bottom);
		bottomFragment.setImage(R.id.imageview_tab5, 4);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		// Only result code 20 carries the mName and qName extras; the request code is not checked.
		if (20 == resultCode) {
			mName.setText(data.getStringExtra("mName"));
			qName.setText(data.getStringExtra("qName"));
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press more than 2000 ms after exitTime prompts and records the time; a quicker one
			// exits. For example, with exitTime 0, a press at 10000 ms prompts and sets exitTime
			// to 10000, then a press at 11500 ms gives a difference of 1500 and calls AppExit.
			if(System.currentTimeMillis() - exitTime > 2000) {
				show("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().AppExit(this);
			}
			return true;
		} 
		return super.onKeyDown(keyCode, event);
		
	}
	
	/**
	 * Runs on a new thread so the network calls stay off the UI thread. It opens a channel, starts
	 * a connect to a fixed address on port 8080, waits for it to complete, then closes it without
	 * sending anything.
	 */
	public void socketDemo() {
		new Thread (new Runnable() {
			
			@Override
			public void run() {
				SocketChannel socketChannel = null;
				
				try { 
					socketChannel = SocketChannel.open();
					// In non-blocking mode, connect may return before the connection exists, which
					// is why the loop below keeps calling finishConnect.
					socketChannel.configureBlocking(false);
					
					socketChannel.connect(new InetSocketAddress("192.168.1.117", 8080));
					// Spins until finishConnect returns true and prints a marker on each
					// unfinished check; a failed connect throws an IOException and leaves the
					// loop.
					while (true) {
						if (socketChannel.finishConnect()) {
							break;
						} else {
							System.out.println("789456123");
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs after success or an IOException; any error from close is ignored.
					try {
						socketChannel.close();
					} catch (IOException e) {
					}
				}
			}
		}).start();
	}
}
