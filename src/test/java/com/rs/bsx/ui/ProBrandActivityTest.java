/*
 * Robolectric tests for the brand product list: row layouts, paging, refresh, the per-brand cache
 * file and its age limit, empty or failing answers, and row reuse. Each test opens the screen with
 * a brand id and name, then waits for the XListView to get an adapter. Cache files named by brand
 * id plus the activity name are written directly to steer the screen away from the network.
 */
package com.rs.bsx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rs.bsx.util.Constant;
import com.rs.bsx.widget.XListView;
import com.zsyun.zsbeng.hong.bjwq0903.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class ProBrandActivityTest {

	/**
	 * Builds the screen with the extras it reads: the brand id and the title shown in the bar.
	 */
	private static ProBrandActivity open(int brand) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProBrandActivity.class)
				.putExtra("brandid", brand).putExtra("brandname", "品牌" + brand);
		return Robolectric.buildActivity(ProBrandActivity.class, intent).setup().get();
	}

	/**
	 * Waits until the list exists and has an adapter, which the tests treat as the first page
	 * being shown.
	 */
	private static XListView list(ProBrandActivity activity) throws Exception {
		Wait.until(() -> activity.findViewById(R.id.pro_type_list) instanceof XListView
				&& ((XListView) activity.findViewById(R.id.pro_type_list)).getAdapter() != null);
		return activity.findViewById(R.id.pro_type_list);
	}

	/** Rows without header and footer. */
	private static int rows(XListView list) {
		// For example, 3 products plus a header and a footer give a count of 5 and 3 rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static File cache(int brand) {
		return RuntimeEnvironment.getApplication().getFileStreamPath(brand + "ProBrandActivity");
	}

	/**
	 * Writes the JSON shape ProTypeList parses, so a test chooses the products and page count
	 * without the network.
	 */
	private static void writeCache(int brand, String products, int pages) throws Exception {
		FileWriter writer = new FileWriter(cache(brand));
		writer.write("{\"pageSize\":" + pages + ",\"productList\":[" + products + "]}");
		writer.close();
	}

	/**
	 * Brand 1's first page has one product of each style; adapter positions start at 1 because the
	 * header holds position 0.
	 */
	@Test
	public void firstPageShowsTheThreeRowStylesAndOpensTheTappedProduct() throws Exception {
		ProBrandActivity activity = open(1);
		XListView list = list(activity);
		assertEquals("品牌1", ((TextView) activity.findViewById(R.id.body_titleii)).getText().toString());
		assertEquals(3, rows(list));
		ListAdapter adapter = list.getAdapter();
		assertEquals("整体浴室", text(adapter.getView(1, null, list), R.id.pro_itemii_title));
		View pics = adapter.getView(2, null, list);
		assertEquals("浴室柜三件套", text(pics, R.id.pro_itemiii_title));
		View priced = adapter.getView(3, null, list);
		assertEquals("面议", text(priced, R.id.pro_item_price));
		assertEquals("即热式，带烘干", text(priced, R.id.pro_item_desc));
		// Picture slots fill asynchronously, so the test waits for the slots it expects and then
		// checks that the middle one stays empty.
		Wait.until(() -> ((ImageView) pics.findViewById(R.id.pro_itemiii_cover_iii)).getDrawable() != null
				&& ((ImageView) pics.findViewById(R.id.pro_itemiii_cover_i)).getDrawable() != null);
		assertNull(((ImageView) pics.findViewById(R.id.pro_itemiii_cover_ii)).getDrawable());
		assertTrue(cache(1).exists());

		// The tapped row must pass its product's id and relative cover path on to the detail
		// screen.
		list.performItemClick(priced, 3, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(104, detail.getIntExtra("id", 0));
		assertEquals("public/upload/104.png", detail.getStringExtra("cover"));
		ProductDetailInfoActivity page = Robolectric.buildActivity(ProductDetailInfoActivity.class, detail).setup().get();
		assertEquals(Constant.P_DETAIL_INFO + 104, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
		Wait.until(() -> ((ImageView) page.findViewById(R.id.web_cover)).getDrawable() != null);
	}

	/**
	 * Brand 1 has two pages: one load adds two rows, and a further tap on the last page only
	 * changes the footer text.
	 */
	@Test
	public void loadMoreUpToTheLastPageThenRefreshBackToPageOne() throws Exception {
		XListView list = list(open(1));
		// The footer is the adapter's last position, and the same view object is returned, so this
		// reference follows its text.
		TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		Wait.until(() -> rows(list) == 5);
		footer.performClick();
		assertEquals("精彩待续", footer.getText().toString());
		assertEquals(5, rows(list));

		// Deleting the cache makes the refresh go to the network, which writes the file again.
		assertTrue(cache(1).delete());
		long now = SystemClock.uptimeMillis();
		// The drag spans 390 px, more than 60 dp at any density up to 6.5, so XListView calls
		// onRefresh.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 400, 0));
		// Refresh returns to page one, resets the footer text and stamps the update time in the
		// header.
		Wait.until(() -> rows(list) == 3);
		assertEquals("获取更多", footer.getText().toString());
		assertTrue(((TextView) list.getAdapter().getView(0, null, list)).getText().toString().contains("最后更新"));
		assertTrue(cache(1).exists());
		footer.performClick();
		Wait.until(() -> rows(list) == 5);
	}

	/**
	 * A fresh cache file is shown instead of server data; once made 9 hours old it is ignored and
	 * the server's first page is fetched.
	 */
	@Test
	public void freshCacheIsUsedAndOldOneIsFetchedAgain() throws Exception {
		writeCache(1, "{\"id\":9,\"style\":1,\"title\":\"缓存产品\"}", 1);
		XListView list = list(open(1));
		assertEquals("缓存产品", text(list.getAdapter().getView(1, null, list), R.id.pro_itemii_title));

		assertTrue(cache(1).setLastModified(System.currentTimeMillis() - 9 * 3600 * 1000L));
		XListView fetched = list(open(1));
		Wait.until(() -> rows(fetched) == 3);
		assertEquals("整体浴室", text(fetched.getAdapter().getView(1, null, fetched), R.id.pro_itemii_title));
	}

	/**
	 * Brand 2 has no products, so no footer is added and an empty-data toast appears; brand 99's
	 * failure must dismiss the progress dialog; brand 98's two-page cache makes each load attempt
	 * fail with a toast.
	 */
	@Test
	public void brandWithoutProductsOffersNoLoadMoreAndErrorsToast() throws Exception {
		XListView list = list(open(2));
		assertEquals(0, rows(list));
		assertEquals(0, list.getFooterViewsCount());
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

		ProBrandActivity failed = open(99);
		Wait.until(() -> "获取失败，网络不给力".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(failed.progressDialog.isShowing());

		writeCache(98, "{\"id\":9,\"style\":1,\"title\":\"缓存产品\"}", 2);
		XListView offline = list(open(98));
		TextView footer = (TextView) offline.getAdapter().getView(offline.getCount() - 1, null, offline);
		for (int i = 0; i < 2; i++) {
			// Resetting lets each round wait for a new toast, showing that a failed load does not
			// block the next attempt.
			ShadowToast.reset();
			footer.performClick();
			Wait.until(() -> "获取失败，请查看网络是否连接？".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	/**
	 * Thirty cached products cycle through the three styles, the even ones carrying three
	 * pictures; scrolling checks that each visible row shows its own title in its style's layout.
	 */
	@Test
	public void recycledRowsShowOnlyTheirOwnProduct() throws Exception {
		StringBuilder products = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			products.append(i > 0 ? "," : "").append("{\"style\":").append(i % 3 + 1).append(",\"title\":\"产品").append(i)
					.append(i % 2 == 0 ? "\",\"pic\":\"public/upload/102a.png#public/upload/102a.png#public/upload/102c.png\"}"
							: "\",\"pic\":\"public/upload/102a.png\"}");
		}
		writeCache(3, products.toString(), 1);
		XListView list = list(open(3));
		int[] titles = {R.id.pro_itemii_title, R.id.pro_itemiii_title, R.id.pro_item_title};
		for (int first = 1; first < 30; first++) {
			list.setSelection(first);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < list.getChildCount(); i++) {
				// Subtracts one for the header: at first visible position 1, child 0 shows product
				// 0.
				int product = list.getFirstVisiblePosition() + i - 1;
				if (product >= 0 && product < 30) {
					assertEquals("产品" + product, text(list.getChildAt(i), titles[product % 3]));
				}
			}
		}
		assertNull(ShadowToast.getLatestToast());

		// Position 5 is product 4, with three pictures; rebinding this view for position 8,
		// product 7 with one picture, must clear the extra slots.
		View row = list.getAdapter().getView(5, null, list);
		ImageView second = row.findViewById(R.id.pro_itemiii_cover_ii), third = row.findViewById(R.id.pro_itemiii_cover_iii);
		Wait.until(() -> second.getDrawable() != null && third.getDrawable() != null);
		list.getAdapter().getView(8, row, list);
		assertNull(second.getDrawable());
		assertNull(third.getDrawable());
	}
}
