/*
 * Robolectric test that launching the entry screen starts NMoreActivity, finishes the launcher,
 * and eventually stores a server config with a telephone number. It waits because the config
 * request completes asynchronously.
 */
package com.rs.bsx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rs.bsx.manager.ConfigInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncheriiActivityTest {

	@Test
	public void startsTheMainScreenAndFetchesTheConfig() throws Exception {
		LauncheriiActivity launcher = Robolectric.buildActivity(LauncheriiActivity.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(NMoreActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		// Polls until the background fetch has written the config; before then getTel is null.
		Wait.until(() -> ConfigInfoManager.getInstance(launcher).getConfig().getTel() != null);
		assertEquals("4006001234", ConfigInfoManager.getInstance(launcher).getConfig().getTel());
	}
}
