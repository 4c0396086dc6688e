/*
 * Process-wide list of live activities that BaseActivity adds to and removes from. AppExit
 * finishes each one, iterating over a copy so the list may change during the loop, then empties
 * it.
 */
package com.rs.bsx.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** 记录打开的界面，退出程序时全部关闭 */
public class ExitApplication {
	private static final ExitApplication instance = new ExitApplication();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ExitApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void AppExit(Context context) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
