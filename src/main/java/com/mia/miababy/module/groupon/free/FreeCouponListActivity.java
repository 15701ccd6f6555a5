/*
 * Shows the free-order coupons the user can claim in a pull-to-refresh list, with a rule banner as
 * the list header and, when footer text is set, an explanation view as the last row. onCreate
 * builds the views, wires refresh, load-more and error-refresh, and then asks for page 1 through
 * loadCoupons. loadCoupons uses the loading flag, so only one request starts at a time, and it
 * passes the requested page to its listener. The adapter draws its rows from the coupons list and
 * footerText fields.
 */
package com.mia.miababy.module.groupon.free;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponFreeCouponListDTO;
import com.mia.miababy.model.GrouponFreeCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;

/**
 * 领取1分团免单券的列表区域
 */
public class FreeCouponListActivity extends BaseActivity {

	PageLoadingView loadingView; // 页面列表,以便控制显示/加载中/加载失败/完成
	PullToRefreshListView listView;

	GrouponFreeRuleView ruleView;
	GrouponFreeHowView howView;

	CouponAdapter adapter;

	GrouponFreeCouponListDTO couponListDto;
	ArrayList<GrouponFreeCoupon> coupons = new ArrayList<GrouponFreeCoupon>();
	/**
	 * When this is non-empty, the adapter adds one extra row after the coupons, drawn by howView.
	 */
	String footerText;
	/**
	 * Set by loadCoupons. While it is true, later loadCoupons calls return without sending a
	 * request.
	 */
	boolean loading;
	boolean allLoaded;
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.groupon_free_coupon_list);
		this.initTitleBar();

		mHeader.getTitleTextView().setText(R.string.groupon_free_title);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.list);

		// List Header
		this.ruleView = new GrouponFreeRuleView(this);
		listView.addHeaderView(this.ruleView);

		// List Footer
		this.howView = new GrouponFreeHowView(this);

		this.adapter = new CouponAdapter();
		listView.setAdapter(adapter);

		((PullToRefreshHeader) this.listView.getHeaderView()).setHeaderSlogan(R.string.groupon_free_refresh_text);

		// The loading view wraps the list and shows its loading state until a response arrives.
		loadingView.setContentView(listView);
		loadingView.showLoading();
		// Error-refresh events reach onEventErrorRefresh below, which reloads from page 1.
		loadingView.subscribeRefreshEvent(this);

		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(new FreeCouponListRefreshListener(this));
		this.listView.setOnLoadMoreListener(new CouponListLoadMoreListener(this));

		this.loadCoupons(1);
	}

	/**
	 * The page argument shadows the page field. Only the argument goes into the request and its
	 * listener.
	 */
	final void loadCoupons(int page) {
		if (this.loading) {
			return;
		}
		this.loading = true;
		GrouponApi.getFreeCouponList(page, new CouponListRequestListener(this, page));
	}

	public void onEventErrorRefresh() {
		this.loadCoupons(1);
	}

	/**
	 * Row count is the number of coupons, plus one footer row when footerText is non-empty. For
	 * example, 3 coupons with footer text give 4 rows, and row 3 is the footer.
	 */
	final class CouponAdapter extends BaseAdapter {

		private final int typeCoupon = 0;
		private final int typeFooter = 1;
		private final int typeSpare = 2;

		@Override
		public final int getCount() {
			return TextUtils.isEmpty(footerText) ? coupons.size() : coupons.size() + 1;
		}

		@Override
		public final Object getItem(int index) {
			return index;
		}

		@Override
		public final long getItemId(int index) {
			return index;
		}

		@Override
		public final View getView(int index, View convertView, ViewGroup parent) {
			int type = this.getItemViewType(index);
			// New views are created only when there is nothing to recycle. The footer always uses
			// the single howView instance instead of building a new view.
			if (convertView == null) {
				switch (type) {
				case typeCoupon:
					convertView = new GrouponFreeCouponItemView(FreeCouponListActivity.this);
					break;
				case typeFooter:
					convertView = howView;
					break;
				}
			}

			// Only coupon rows are bound to data. The footer row shows howView as it already is.
			switch (type) {
			case typeCoupon:
				((GrouponFreeCouponItemView) convertView).setData(coupons.get(index));
				break;
			}
			return convertView;
		}

		@Override
		public final int getItemViewType(int index) {
			// The index equal to coupons.size() is the footer position, and that row exists only
			// when getCount added it.
			return index == coupons.size() ? typeFooter : typeCoupon;
		}

		@Override
		public final int getViewTypeCount() {
			// Returns 2, which matches the two row types in use: coupon and footer.
			return typeSpare;
		}
	}
}
