/*
 * Fragment that inflates the bottom tab bar and keeps exactly one tab marked as selected. setImage
 * clears the child at the remembered index, then selects the view found by id, so index and viewId
 * must name the same tab.
 */
package com.rs.bsx.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zsyun.zsbeng.hong.bjwq0903.R;

/** 底部五个标签，setImage 标记当前标签 */
public class BottomFragment extends Fragment {
	private int current;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bottom_menu, container, false);
	}

	public void setImage(int viewId, int index) {
		// Valid only after onCreateView has run, since getView is null before it; current starts
		// at 0, so the first call clears the first tab.
		ViewGroup tabs = (ViewGroup) getView();
		tabs.getChildAt(current).setSelected(false);
		current = index;
		tabs.findViewById(viewId).setSelected(true);
	}
}
