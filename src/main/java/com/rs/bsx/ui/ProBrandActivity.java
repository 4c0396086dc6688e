/*
 * Shows the products of one brand in a pull-to-refresh list, taking the brand id and name from the
 * launching intent. The first page comes either from a per-brand cache file or from a GET request.
 * Its JSON is parsed into ProTypeList, whose page count bounds later load-more requests and whose
 * product list backs the adapter. Refresh replaces the list with page one and rewrites the cache,
 * load-more appends the next page, and tapping a row opens product details. The adapter inflates
 * one of three row layouts per product style, all sharing one holder type.
 */
package com.rs.bsx.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.rs.bsx.entity.ProTypeList;
import com.rs.bsx.entity.Product;
import com.rs.bsx.net.MyAsyncHttp;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.net.MyXbitmap;
import com.rs.bsx.util.MyUtil;
import com.rs.bsx.widget.XListView;
import com.zsyun.zsbeng.hong.bjwq0903.R;

import java.util.Date;
import java.util.List;

public class ProBrandActivity extends BaseActivity {
	private static final String TAG = "ProBrandActivity";
	/**
	 * Backs the adapter. It is replaced on refresh, grown on load-more, and null when the server
	 * sent no product list.
	 */
	private List<Product> proList;
	private BaseAdapter mAdapter;
	private XListView listView;
	/**
	 * Refresh parameters carry only the brand id with no page number; loadRP also gets the page
	 * number "p" written before each load-more request.
	 */
	private RequestParams refreshRP;
	private RequestParams loadRP;
	private int currentPage = 1;// 默认当前页为第一页
	/**
	 * Page count from the first parsed response; load-more stops asking once currentPage reaches
	 * it.
	 */
	private int totalPage;
	/**
	 * Brand id from the intent extra, 0 when absent; it also keys the cache file.
	 */
	private int currentBrandID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_typei);
		// The dialog stays up until the first page is shown or its request fails; bodyDataByAsync
		// dismisses it on every path, including the cache path.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中……");
		progressDialog.show();
		init();
	}

	@Override
	protected void init() {
		currentBrandID = getIntent().getIntExtra("brandid", 0);
		findViewById(R.id.body_titleiii).setVisibility(View.GONE);
		findViewById(R.id.body_titlei).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.body_titleii);
		title.setText(getIntent().getStringExtra("brandname"));
		// The parameters are built right after, but they are read only from list gestures, which
		// cannot fire before init returns.
		bodyDataByAsync(currentBrandID);
		setRefreshAndLoadParams(currentBrandID);
	}

	/**
	 * Separate parameter objects keep the page number put into loadRP out of refresh requests.
	 */
	private void setRefreshAndLoadParams(int brandID) {
		refreshRP = new RequestParams();
		refreshRP.put("brandid", brandID + "");
		loadRP = new RequestParams();
		loadRP.put("brandid", brandID + "");
	}

	protected void bodyDataByAsync(final int brandID) {
		// When MyUtil.isFileExpire returns true for the cache file, the saved response is shown
		// with no request; otherwise the server is asked. The file is named by brand id plus TAG,
		// so brand 12 gives "12ProBrandActivity".
		if (MyUtil.isFileExpire(getFileStreamPath(brandID + TAG), 8f)) {
			progressDialog.dismiss();
			bodyInit(readFile(brandID + TAG));
		} else {
			RequestParams rp = new RequestParams();
			rp.put("brandid", brandID + "");
			MyAsyncHttp.get("https://www.catalog-host.example/app0903bjqw/index.php?s=/java/javaPro", rp, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String response) {
					Log.i(TAG, response);
					// A body that does not parse as ProTypeList goes through the failure path, so
					// it is neither shown nor cached.
					if (MyGson.parse(response, ProTypeList.class) == null) {
						onFailure(null, response);
						return;
					}
					progressDialog.dismiss();
					bodyInit(response);
					// Written only after the response parsed and was shown, under the same name
					// the cache check reads.
					writeFile(brandID + TAG, response);
				}

				@Override
				public void onFailure(Throwable error, String content) {
					Log.i(TAG, "onFailure");
					progressDialog.dismiss();
					show("获取失败，网络不给力");
				}
			});
		}
	}

	/**
	 * Parses again with the shared Gson instance; callers pass either a response already checked
	 * by MyGson.parse or the cached copy of one.
	 */
	protected void bodyInit(String response) {
		ProTypeList data = MyGson.getInstance().fromJson(response, ProTypeList.class);
		// pageSize is used as the number of pages, since onLoadMore compares currentPage against
		// it.
		totalPage = data.getPageSize();
		proList = data.getProductList();
		listView = (XListView) findViewById(R.id.pro_type_list);
		listView.setPullLoadEnable(true);
		mAdapter = new CustomAdapter();
		listView.setAdapter(mAdapter);
		// With no product list the adapter reports zero rows, and load-more is switched off.
		if (proList == null) {
			show(R.string.listview_null);
			listView.setPullLoadEnable(false);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ProBrandActivity.this, ProductDetailInfoActivity.class);
				// Positions are taken as one ahead of proList indexes, so the row at position 1
				// opens proList.get(0).
				intent.putExtra("id", proList.get(position - 1).getId());
				intent.putExtra("cover", proList.get(position - 1).getCover());
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Uses refreshRP, which holds no page number. On success it swaps in the new list,
				// resets paging to page one and overwrites this brand's cache.
				MyAsyncHttp.get("https://www.catalog-host.example/app0903bjqw/index.php?s=/java/javaPro", refreshRP, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {
						ProTypeList data = MyGson.parse(response, ProTypeList.class);
						if (data == null) {
							onFailure(null, response);
							return;
						}
						// The old list is emptied before the reference is replaced; when there was
						// none, the empty-list message is shown instead.
						if (proList != null) {
							proList.clear();
						} else {
							show(R.string.listview_null);
						}
						proList = data.getProductList();
						mAdapter.notifyDataSetChanged();
						listView.stopRefresh();
						listView.stopLoadMore();
						listView.setRefreshTime(MyUtil.get_Hm_Time(new Date()));
						currentPage = 1;// 重置当前页记录
						listView.setLoadText("获取更多");
						writeFile(currentBrandID + TAG, response);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Log.i(TAG, "onFailure");
						listView.stopRefresh();
						listView.stopLoadMore();
						show("获取失败，网络不给力");
					}
				});
			}

			@Override
			public void onLoadMore() {
				// Example: with totalPage 3 and currentPage 1, two pulls request p=2 and p=3. A
				// third pull finds 3 < 3 false and only stops the footer.
				if (currentPage < totalPage) {
					currentPage++;
					// put replaces the earlier "p", so loadRP always carries just the current
					// page.
					loadRP.put("p", currentPage + "");
					MyAsyncHttp.get("https://www.catalog-host.example/app0903bjqw/index.php?s=/java/javaPro", loadRP, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							ProTypeList data = MyGson.parse(response, ProTypeList.class);
							if (data == null) {
								onFailure(null, response);
								return;
							}
							// New pages are appended, so positions of rows already shown stay the
							// same; a page without a product list adds none.
							if (data.getProductList() != null) {
								proList.addAll(data.getProductList());
							}
							mAdapter.notifyDataSetChanged();
							listView.stopRefresh();
							listView.stopLoadMore();
						}

						@Override
						public void onFailure(Throwable error, String content) {
							Log.i(TAG, "onFailure");
							listView.stopRefresh();
							listView.stopLoadMore();
							// The failed page is requested again by the next load-more.
							currentPage--;
							show("获取失败，请查看网络是否连接？");
						}
					});
				} else {
					listView.stopRefresh();
					listView.stopLoadMore();
					listView.setLoadText("精彩待续");
				}
			}
		});
	}
	/**
	 * The row count follows proList. getItem and getItemId return fixed placeholders, so rows are
	 * identified only by position.
	 */
	class CustomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return proList != null ? proList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			// Three types match the three values getItemViewType can return: 0, 1 and 2.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			// Each style has its own row layout, so a row is only recycled for a product of its style.
			int style = proList.get(position).getStyle();
			return style == 1 || style == 2 ? style : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Any exception while binding shows a generic message and returns whatever view had
			// been reached, which may be only partly filled.
			try {
				if (proList.get(position).getStyle() == 1) {
					ViewHolder vh;
					// A recycled view is reused only when it carries a holder; getItemViewType
					// ensures it came from the same style's layout.
					if (view != null && view.getTag() != null) {
						vh = (ViewHolder) view.getTag();
					} else {
						view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pro_item_ii, null);
						vh = new ViewHolder();
						vh.ivCover = (ImageView) view.findViewById(R.id.pro_itemii_cover);
						vh.tvTitle = (TextView) view.findViewById(R.id.pro_itemii_title);
						view.setTag(vh);
					}
					MyXbitmap.getInstance(ProBrandActivity.this).display(vh.ivCover, "https://www.catalog-host.example/app0903bjqw/" + proList.get(position).getCover());
					vh.tvTitle.setText(proList.get(position).getTitle());
				} else if (proList.get(position).getStyle() == 2) {
					ViewHolder vh;
					if (view != null && view.getTag() != null) {
						vh = (ViewHolder) view.getTag();
					} else {
						view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pro_item_iii, null);
						vh = new ViewHolder();
						vh.ivCover = (ImageView) view.findViewById(R.id.pro_itemiii_cover_i);
						vh.ivCoverii = (ImageView) view.findViewById(R.id.pro_itemiii_cover_ii);
						vh.ivCoveriii = (ImageView) view.findViewById(R.id.pro_itemiii_cover_iii);
						vh.tvTitle = (TextView) view.findViewById(R.id.pro_itemiii_title);
						view.setTag(vh);
					}
					// Pictures are '#'-separated paths. "a.jpg##c.jpg" fills the first and third
					// image views and leaves the second empty; a fourth path is ignored.
					vh.ivCover.setImageDrawable(null);
					// All three images are cleared first, so a recycled row never shows another
					// product's picture in a slot left empty here.
					vh.ivCoverii.setImageDrawable(null);
					vh.ivCoveriii.setImageDrawable(null);
					// split drops trailing empty strings, so "a.jpg#" yields one path. A null pic
					// string throws and is caught below.
					String[] pics = proList.get(position).getPic().split("#");
					for (int n = 0; n < pics.length; n++) {
						if (!"".equals(pics[n])) {
							switch (n) {
							case 0:
								MyXbitmap.getInstance(ProBrandActivity.this).display(vh.ivCover, "https://www.catalog-host.example/app0903bjqw/" + pics[n]);
								break;
							case 1:
								MyXbitmap.getInstance(ProBrandActivity.this).display(vh.ivCoverii, "https://www.catalog-host.example/app0903bjqw/" + pics[n]);
								break;
							case 2:
								MyXbitmap.getInstance(ProBrandActivity.this).display(vh.ivCoveriii, "https://www.catalog-host.example/app0903bjqw/" + pics[n]);
								break;
							}
						}
					}
					vh.tvTitle.setText(proList.get(position).getTitle());
				} else {
					ViewHolder vh;
					if (view != null && view.getTag() != null) {
						vh = (ViewHolder) view.getTag();
					} else {
						view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pro_item, null);
						vh = new ViewHolder();
						vh.ivCover = (ImageView) view.findViewById(R.id.pro_item_cover);
						vh.tvTitle = (TextView) view.findViewById(R.id.pro_item_title);
						vh.tvpro_desc = (TextView) view.findViewById(R.id.pro_item_desc);
						vh.tvpro_price = (TextView) view.findViewById(R.id.pro_item_price);
						view.setTag(vh);
					}
					vh.tvpro_desc.setText(proList.get(position).getDescription());
					// A price of exactly 0.0 shows a fixed text instead of a number. Any other
					// price goes through double-to-string, so 15 appears as "15.0".
					vh.tvpro_price.setText(proList.get(position).getPrice() == 0.0 ? "面议" : proList.get(position).getPrice() + "");
					MyXbitmap.getInstance(ProBrandActivity.this).display(vh.ivCover, "https://www.catalog-host.example/app0903bjqw/" + proList.get(position).getCover());
					vh.tvTitle.setText(proList.get(position).getTitle());
				}
			} catch (Exception e) {
				show("发生未知错误");
			}
			return view;
		}
	}

	/**
	 * One holder type serves all three layouts. Style 1 fills the cover and title, style 2 the
	 * three covers and title, and other styles the cover, title, description and price. Fields a
	 * layout lacks stay null.
	 */
	static class ViewHolder {
		ImageView ivCover;
		ImageView ivCoverii;
		ImageView ivCoveriii;
		TextView tvTitle;
		TextView tvpro_desc;
		TextView tvpro_price;
	}
}
