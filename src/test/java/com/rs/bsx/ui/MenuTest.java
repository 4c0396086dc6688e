/*
 * Robolectric tests for the side menu, the 'my' screen and the login screen they lead to. Login
 * state is set by writing the same 'memberData' preference that BaseActivity reads, so each test
 * starts logged in or out depending on what it stores. Asynchronous steps are awaited with
 * Wait.until, and started screens are checked through the shadow's queue of started intents.
 */
package com.rs.bsx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.bsx.manager.ConfigInfoManager;
import com.zsyun.zsbeng.hong.bjwq0903.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Side menu (NLeftMenuActivity), "我的" (NMoreActivity) and the login they open. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * A successful login answer, status 1, with a member name and an enterprise name, in the shape
	 * Login parses.
	 */
	static final String LOGIN = "{\"status\":1,\"member\":{\"mname\":\"张三\"},\"mqiye\":{\"title\":\"北京示例建材有限公司\"}}";

	/**
	 * Writes straight to the preferences BaseActivity reads, so screens built afterwards see this
	 * login without going through SMSLogActivity.
	 */
	static void storeLogin(String json) {
		RuntimeEnvironment.getApplication().getSharedPreferences("mydatabase", Context.MODE_PRIVATE)
				.edit().putString("memberData", json).commit();
	}

	/**
	 * Pops the next started intent, so successive calls check successive starts in order.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * With nothing stored, the name line shows the login prompt, the enterprise line is empty, and
	 * guarded items toast and open the login screen instead.
	 */
	@Test
	public void loggedOutGuardedItemsAskForLogin() {
		NLeftMenuActivity menu = Robolectric.buildActivity(NLeftMenuActivity.class).setup().get();
		assertEquals("登录", text(menu, R.id.left_name));
		assertEquals("", text(menu, R.id.left_qiye_name));
		menu.findViewById(R.id.option_1).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(SMSLogActivity.class.getName(), started(menu));
		// The 'my' screen guards its item the same way; no toast is checked there.
		NMoreActivity more = Robolectric.buildActivity(NMoreActivity.class).setup().get();
		more.findViewById(R.id.textView6).performClick();
		assertEquals(SMSLogActivity.class.getName(), started(more));
	}

	/**
	 * With a stored login, both names appear and guarded items open their own screens directly.
	 */
	@Test
	public void loggedInShowsMemberAndOpensItsScreens() {
		storeLogin(LOGIN);
		NLeftMenuActivity menu = Robolectric.buildActivity(NLeftMenuActivity.class).setup().get();
		assertEquals("张三", text(menu, R.id.left_name));
		assertEquals("北京示例建材有限公司", text(menu, R.id.left_qiye_name));
		menu.findViewById(R.id.option_4).performClick();
		assertEquals(SMSRegEditActivity.class.getName(), started(menu));
		menu.findViewById(R.id.left_option).performClick();
		assertEquals(OptionActivity.class.getName(), started(menu));
		NMoreActivity more = Robolectric.buildActivity(NMoreActivity.class).setup().get();
		// The 'my' screen shows the enterprise name from the same stored login.
		assertEquals("北京示例建材有限公司", text(more, R.id.more_company_name));
		more.findViewById(R.id.textView1).performClick();
		assertEquals(NRegQiyeActivity.class.getName(), started(more));
		more.findViewById(R.id.body_titleiv).performClick();
		assertEquals(OptionActivity.class.getName(), started(more));
		more.findViewById(R.id.textView5).performClick();
		assertEquals(CarActivity.class.getName(), started(more));
		more.findViewById(R.id.textView8).performClick();
		assertEquals(SMSRegActivity.class.getName(), started(more));
	}

	/**
	 * Walks the whole login flow: the menu starts SMSLogActivity for a result, which rejects empty
	 * input locally, rejects a wrong password from the server, then accepts the right one.
	 */
	@Test
	public void loginStoresTheMemberAndReturnsTheNames() throws Exception {
		NLeftMenuActivity menu = Robolectric.buildActivity(NLeftMenuActivity.class).setup().get();
		menu.findViewById(R.id.left_cover).performClick();
		Intent request = shadowOf(menu).getNextStartedActivityForResult().intent;
		SMSLogActivity login = Robolectric.buildActivity(SMSLogActivity.class, request).setup().get();
		// An empty phone field is rejected before any request is sent.
		login.findViewById(R.id.log_submit).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.log_tel)).setText("13800000000");
		((EditText) login.findViewById(R.id.log_password)).setText("wrong");
		login.findViewById(R.id.log_submit).performClick();
		// The rejection arrives asynchronously, so the test waits for its toast, then checks that
		// the screen stays open.
		Wait.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		((EditText) login.findViewById(R.id.log_password)).setText("123456");
		login.findViewById(R.id.log_submit).performClick();
		Wait.until(login::isFinishing);
		assertEquals(20, shadowOf(login).getResultCode());
		Intent result = shadowOf(login).getResultIntent();
		assertEquals("张三", result.getStringExtra("mName"));
		assertEquals("北京示例建材有限公司", result.getStringExtra("qName"));
		assertTrue(login.getSharedPreferences("mydatabase", Context.MODE_PRIVATE).contains("memberData"));
		// Feeds the result back to the menu as if the login screen had returned; the menu must
		// then show both names.
		shadowOf(menu).receiveResult(request, 20, result);
		assertEquals("张三", text(menu, R.id.left_name));
		assertEquals("北京示例建材有限公司", text(menu, R.id.left_qiye_name));
	}

	/**
	 * Runs the launcher to fetch the config, then checks that the 'my' screen builds the contact
	 * page address from tip1 and dials the configured tel.
	 */
	@Test
	public void contactAndCallUseTheAppConfig() throws Exception {
		Robolectric.buildActivity(LauncheriiActivity.class).setup();
		Context app = RuntimeEnvironment.getApplication();
		Wait.until(() -> ConfigInfoManager.getInstance(app).getConfig().getTip1() != null);
		NMoreActivity more = Robolectric.buildActivity(NMoreActivity.class).setup().get();
		more.findViewById(R.id.textView2).performClick();
		Intent web = shadowOf(more).getNextStartedActivity();
		assertEquals("https://www.example-host.example/app0903bjqw/index.php?s=/java/javaNewsView/aid/12",
				web.getStringExtra("url"));
		more.findViewById(R.id.textView3).performClick();
		Intent call = shadowOf(more).getNextStartedActivity();
		assertEquals("tel:4006001234", call.getDataString());
		// Opening the page with the same intent checks that FreeWebActivity loads exactly the url
		// it was passed.
		FreeWebActivity page = Robolectric.buildActivity(FreeWebActivity.class, web).setup().get();
		assertEquals(web.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	/**
	 * Logging out clears the stored login, toasts, and restarts at LauncheriiActivity; the restart
	 * is found on the application's shadow, not the menu's.
	 */
	@Test
	public void logOutClearsTheLoginAndRestarts() {
		storeLogin(LOGIN);
		NLeftMenuActivity menu = Robolectric.buildActivity(NLeftMenuActivity.class).setup().get();
		menu.findViewById(R.id.option_7).performClick();
		assertNull(menu.getSharedPreferences("mydatabase", Context.MODE_PRIVATE).getString("memberData", null));
		assertEquals("注销成功成功=-", ShadowToast.getTextOfLatestToast());
		Intent restart = shadowOf(menu.getApplication()).getNextStartedActivity();
		assertEquals(LauncheriiActivity.class.getName(), restart.getComponent().getClassName());
	}

	/**
	 * The menu finishes on a tap outside its panel or on the back key, but not on a tap inside the
	 * panel.
	 */
	@Test
	public void menuClosesOnBackAndOutsideTapOnly() {
		NLeftMenuActivity menu = Robolectric.buildActivity(NLeftMenuActivity.class).setup().get();
		menu.findViewById(R.id.left_inside).performClick();
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.left_out).performClick();
		assertTrue(menu.isFinishing());
		menu = Robolectric.buildActivity(NLeftMenuActivity.class).setup().get();
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	/**
	 * Checks the avatar's transparent corner, that the bottom bar marks the fifth tab, and that
	 * two back presses finish every open screen.
	 */
	@Test
	public void moreShowsRoundAvatarBottomBarAndExitsOnDoubleBack() {
		NMoreActivity more = Robolectric.buildActivity(NMoreActivity.class).setup().get();
		ImageView icon = more.findViewById(R.id.more_icon);
		// A circular crop leaves the corner pixel fully transparent, which reads as 0.
		assertEquals(0, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
		assertTrue(more.findViewById(R.id.imageview_tab5).isSelected());
		assertFalse(more.findViewById(R.id.imageview_tab1).isSelected());
		// An unrelated open screen that must also finish when the app exits through
		// ExitApplication.
		CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only warns; the second, sent right after it, exits.
		more.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(more.isFinishing());
		more.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(more.isFinishing());
		assertTrue(car.isFinishing());
	}
}
