/*
 * ListView with a text header for pull to refresh and an optional text footer for loading more,
 * both reporting to one IXListViewListener. A downward drag of more than 60 dp that ends while the
 * first row is visible starts a refresh. Tapping the footer, or stopping a scroll with the footer
 * as the last visible item, starts a load. The refreshing and loading flags block repeat calls
 * until the owner calls stopRefresh or stopLoadMore.
 */
package com.rs.bsx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView：头部占第 0 行，数据从第 1 行开始
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private boolean refreshing;
	private boolean loading;
	private float downY;
	private String refreshTime = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = newTextView(context);
		// Not selectable, so taps on the header do not count as item clicks, and data rows start
		// at position 1.
		addHeaderView(header, null, false);
		// Sets the first header text; refreshTime is already the empty string here because field
		// initializers run before this body.
		stopRefresh();
		footer = newTextView(context);
		footer.setText("获取更多");
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setOnScrollListener(this);
	}

	private static TextView newTextView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 30, 0, 30);
		return view;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		// Checking the footer count keeps a repeated enable from adding the footer twice.
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(footer, null, false);
		} else if (!enable) {
			removeFooterView(footer);
		}
	}

	public void setLoadText(String text) {
		footer.setText(text);
	}

	public void setRefreshTime(String time) {
		refreshTime = "  最后更新：" + time;
		stopRefresh();
	}

	public void stopRefresh() {
		refreshing = false;
		header.setText("下拉刷新" + refreshTime);
	}

	public void stopLoadMore() {
		loading = false;
	}

	private void startLoadMore() {
		// Blocks a second onLoadMore while one is pending, whether it came from a tap or a scroll.
		if (!loading && listener != null) {
			loading = true;
			listener.onLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the down and up points are compared, so any path in between counts; at density 2
		// the threshold is 120 px.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0 && !refreshing
				&& listener != null && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
			refreshing = true;
			header.setText("正在刷新…");
			listener.onRefresh();
		}
		// The event is always passed on, so the list still scrolls during a pull.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position here is the footer itself.
		if (scrollState == SCROLL_STATE_IDLE && getFooterViewsCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
