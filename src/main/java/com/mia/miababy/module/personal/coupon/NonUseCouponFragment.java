/*
 * Lists unused coupons page by page for the host intent's "type" extra, with a header and an empty
 * view that both lead to the bind-coupon screen. loadCoupons is guarded by loading and calls
 * CouponApi.listUserAllCoupons with the unused state, passing a NonUseCouponRequestCallback;
 * showCoupons merges the coupons field into the adapter. Listener classes drive it through reload,
 * refreshSilently and loadMore. The static needRefresh flag lets other screens ask for a reload
 * from page 1 on the next onResume.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import java.util.ArrayList;

public class NonUseCouponFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Static, so one flag is shared by every instance; the first onResume that sees it clears it
	 * and reloads.
	 */
	public static boolean needRefresh;

	PullToRefreshListView listView;
	ArrayList<MYCoupon> coupons;
	PageLoadingView pageLoadingView;
	boolean loading;
	CouponListAdapter adapter;
	int page = 1;
	/**
	 * Set by showCoupons after an empty response and cleared here only in onResume; while true
	 * loadMore does nothing.
	 */
	boolean lastPage;
	TypeHolders.CheckedFlag tracker;

	private TextView bindingTextView;
	private View bindingView;
	private boolean fromCheckout;
	private int couponType;

	public static NonUseCouponFragment newInstance() {
		NonUseCouponFragment fragment = new NonUseCouponFragment();
		fragment.setArguments(null);
		return fragment;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_nonuse_coupon;
	}

	@Override
	public final void initView(View view) {
		// Forwarded to the bind-coupon screen when the user opens it from here.
		this.fromCheckout = getActivity().getIntent().getBooleanExtra("fromCheckOut", false);
		this.couponType = getActivity().getIntent().getIntExtra("type", 0);
		View header = View.inflate(getContext(), R.layout.nonuse_coupon_headerr, null);
		bindingTextView = (TextView) header.findViewById(R.id.binding);

		View emptyView = View.inflate(getContext(), R.layout.nonuse_coupon_empty, null);
		bindingView = emptyView.findViewById(R.id.binding);

		listView = (PullToRefreshListView) view.findViewById(R.id.coupon_list);
		listView.setPtrEnabled(true);
		listView.setEmptyView(emptyView);

		adapter = new CouponListAdapter(getActivity());
		// The header is added before setAdapter, which older Android ListView versions require.
		listView.getRefreshableView().addHeaderView(header);
		listView.setAdapter(adapter);

		tracker = new TypeHolders.CheckedFlag();

		pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading);
		pageLoadingView.setContentView(listView);
		pageLoadingView.setOnErrorRefreshClickListener(new NonUseCouponErrorRefreshListener(this));
	}

	@Override
	public final void initData() {
		bindingTextView.setOnClickListener(this);
		bindingView.setOnClickListener(this);

		listView.setOnRefreshListener(new NonUseCouponRefreshListener(this));
		listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(new NonUseCouponLoadMoreListener(this));
	}

	@Override
	public final void lazyLoad() {
		this.loadCoupons(false);
	}

	/**
	 * ignoreLoading suppresses the full-page loading view even for an empty list, for refreshes
	 * that should not flash it.
	 */
	private void loadCoupons(boolean ignoreLoading) {
		if (loading) {
			return;
		}
		loading = true;
		if (adapter.getCoupons().isEmpty() && !ignoreLoading) {
			pageLoadingView.showLoading();
		}
		CouponApi.listUserAllCoupons(CouponApi.CouponStates.unused, page, this.couponType, new NonUseCouponRequestCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The header's link and the empty view's link share the binding id, so both open the
			// same screen with the three trailing arguments null.
			case R.id.binding:
			case R.id.binding_ll:
				ActivityLauncher.openBindCoupon(this.getActivity(), this.fromCheckout, false, null, null, null);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page and lastPage are reset before loading so the response replaces the rows instead of
		// appending.
		if (NonUseCouponFragment.needRefresh) {
			NonUseCouponFragment.needRefresh = false;
			page = 1;
			lastPage = false;
			loadCoupons(false);
		}
	}

	void refreshSilently() {
		loadCoupons(true);
	}

	void reload() {
		loadCoupons(false);
	}

	void loadMore() {
		if (!lastPage) {
			loadCoupons(false);
		}
	}

	/**
	 * Example: page 1 returning nothing sets lastPage, clears the old rows and leaves the list to
	 * its empty view; page 2 returning 4 coupons appends them.
	 */
	void showCoupons() {
		// An empty response means there is nothing more to load.
		lastPage = coupons == null || coupons.size() <= 0 || coupons.isEmpty();
		if (page == 1) {
			adapter.getCoupons().clear();
		}
		if (coupons != null && !coupons.isEmpty()) {
			adapter.addCoupons(coupons);
		}
		// The adapter is notified only while attached to an activity; when detached the data
		// changes without a redraw.
		if (getActivity() != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
