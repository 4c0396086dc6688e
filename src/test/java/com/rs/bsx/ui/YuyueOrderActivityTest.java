/*
 * Robolectric tests of the booking form: fill builds it with four text fields and a spinner
 * choice, and each test submits it and checks the latest toast, the next started activity or
 * whether the form finishes. The two member cases first store a login through MenuTest.storeLogin
 * and then poll with Wait.until, because the reply arrives asynchronously.
 */
package com.rs.bsx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import com.zsyun.zsbeng.hong.bjwq0903.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class YuyueOrderActivityTest {

	private static YuyueOrderActivity fill(String address) {
		YuyueOrderActivity form = Robolectric.buildActivity(YuyueOrderActivity.class).setup().get();
		((EditText) form.findViewById(R.id.s_name)).setText("李四");
		((EditText) form.findViewById(R.id.s_tel)).setText("13900000000");
		((EditText) form.findViewById(R.id.s_address)).setText(address);
		((EditText) form.findViewById(R.id.s_size)).setText("90");
		((Spinner) form.findViewById(R.id.s_type)).setSelection(1);
		// Idling the main looper runs work posted during setup and setSelection before any test
		// acts on the form.
		shadowOf(form.getMainLooper()).idle();
		return form;
	}

	@Test
	public void emptyRequiredFieldIsRefusedOnFocusLossAndSubmit() {
		YuyueOrderActivity form = fill("");
		EditText address = form.findViewById(R.id.s_address);
		// Calling the listener directly with false imitates focus loss without moving focus to
		// another view.
		address.getOnFocusChangeListener().onFocusChange(address, false);
		assertEquals("必填项不能为空-=！", ShadowToast.getTextOfLatestToast());
		// Resetting makes the next assertion prove that submit raised its own toast rather than
		// finding the one left from focus loss.
		ShadowToast.reset();
		form.findViewById(R.id.submit).performClick();
		assertEquals("必填项不能为空-=！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void loggedOutSubmitOpensLogin() {
		YuyueOrderActivity form = fill("朝阳区一号");
		form.findViewById(R.id.submit).performClick();
		assertEquals(SMSLogActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void memberBookingIsSentAndFinishes() throws Exception {
		MenuTest.storeLogin(MenuTest.LOGIN);
		// The nanoTime suffix makes the address unique, so contains cannot match a line left in
		// the file by an earlier run.
		String address = "海淀区" + System.nanoTime();
		YuyueOrderActivity form = fill(address);
		form.findViewById(R.id.submit).performClick();
		Wait.until(form::isFinishing);
		assertEquals("预约成功，我们会尽快与您联系", ShadowToast.getTextOfLatestToast());
		String bookings = new String(Files.readAllBytes(Paths.get("target/bookings.jsonl")), StandardCharsets.UTF_8);
		// The fragment expects spinner position 1 to be sent as that type, with exactly this key
		// order and spacing.
		assertTrue(bookings.contains("\"saddress\": \"" + address + "\", \"ssize\": \"90\", \"stype\": \"工装\""));
	}

	@Test
	public void unknownMemberIsRefusedAndStays() throws Exception {
		MenuTest.storeLogin("{\"status\":1,\"member\":{\"mname\":\"王五\"}}");
		YuyueOrderActivity form = fill("西城区");
		form.findViewById(R.id.submit).performClick();
		Wait.until(() -> "会员不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		// A refused submit must leave the form open.
		assertFalse(form.isFinishing());
	}
}
