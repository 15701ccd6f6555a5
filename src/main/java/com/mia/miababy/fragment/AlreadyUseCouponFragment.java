/*
 * Shows the user's used coupons in a pull-to-refresh list, fetched page by page through CouponApi.
 * Three fields carry the paging state: mPage is the next page to ask for, mNoMoreDate stops
 * load-more once a page comes back empty, and mIsLoading keeps a second request from starting
 * while one is running. Pull refresh and the login event reset to page 1, and showCouponList
 * replaces the adapter's data on page 1 and appends on later pages.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.adapter.CouponAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.model.MYCoupon;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.SessionHelper;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

public class AlreadyUseCouponFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout binding_ll;
	private TextView mNoCouponTextView;
	LinearLayout errorView;
	private Button errorBtn;
	CouponAdapter mAdapter;
	PullToRefreshListView mCouponListView;
	ArrayList<MYCoupon> mCouponList;
	int mPage = 1;
	boolean mNoMoreDate;
	boolean mIsLoading;

	/**
	 * Load-more trigger; it does nothing after an empty page until a refresh or login clears
	 * mNoMoreDate.
	 */
	final void checkReload() {
		if (!mNoMoreDate) {
			this.requestCoupon();
		}
	}

	public static AlreadyUseCouponFragment newInstance(Bundle data) {
		AlreadyUseCouponFragment fragment = new AlreadyUseCouponFragment();
		fragment.setArguments(data);
		return fragment;
	}

	final void requestCoupon() {
		// Requests arriving while one is running are dropped; the flag is cleared only in
		// onRequestFinish, and only while the fragment is attached to an activity.
		if (!mIsLoading) {
			mIsLoading = true;
			CouponApi.getCouponList(CouponApi.CouponStates.used, mPage, new ApiCallback<CouponList>() {
				@Override
				public void onNetworkFailure(VolleyError error) {
					// A failure with nothing shown swaps the list for the error view with its
					// reload button; with rows shown it only shows a toast.
					if (mAdapter.getData().isEmpty()) {
						errorView.setVisibility(View.VISIBLE);
						mCouponListView.setVisibility(View.GONE);
					} else {
						ToastUtil.show(R.string.network_error);
					}
				}

				@Override
				public void onRequestFinish() {
					if (getActivity() != null) {
						((BaseActivity) getActivity()).dismissProgressLoading();
						errorView.setVisibility(View.GONE);
						mCouponListView.setVisibility(View.VISIBLE);
						mCouponListView.onRefreshComplete();
						mIsLoading = false;
					}
				}

				@Override
				public void onRequestSuccess(BaseDTO result) {
					if (result != null) {
						CouponList quoponlidpage = (CouponList) result;
						if (quoponlidpage.content != null) {
							mCouponList = quoponlidpage.content.coupon_lists;
						}
						showCouponList();
						// Incremented after showCouponList so that its page-1 checks see the page
						// just loaded; e.g. a first load of page 1 clears and fills the adapter,
						// then mPage becomes 2.
						mPage++;
					}
				}
				
				@Override
				public void onSeesionFailure() {
					super.onSeesionFailure();
					SessionHelper.handleSessionFailure(AlreadyUseCouponFragment.this);
				}

			});
		}
	}

	final void showCouponList() {
		// A missing or empty page marks the end of data.
		mNoMoreDate = mCouponList == null || mCouponList.size() <= 0 || mCouponList.isEmpty();
		if (mCouponList == null || mCouponList.size() <= 0) {
			if (mPage == 1) {
				mNoCouponTextView.setVisibility(View.VISIBLE);
				mCouponListView.setEmptyView(mNoCouponTextView);
				mNoCouponTextView.setText(R.string.coupon_null);
			}
		} else {
			// Page 1 replaces what is shown, which is how a pull refresh drops the old rows.
			if (mPage == 1) {
				mAdapter.getData().clear();

			}
			mAdapter.addData(mCouponList);
			if (getActivity() != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		ToastUtil.updateNoMoreData(mNoMoreDate, mAdapter);
	}

	@Override
	public void findViews(View containView) {
		binding_ll = (LinearLayout) containView.findViewById(R.id.binding_card_ll);
		binding_ll.setVisibility(View.GONE);
		mCouponListView = (PullToRefreshListView) containView.findViewById(R.id.coupon_list);
		mCouponListView.setPtrEnabled(true);
		// The adapter holds the application context rather than the activity.
		mAdapter = new CouponAdapter(getActivity().getApplicationContext());
		mCouponListView.setAdapter(mAdapter);

		mNoCouponTextView = (TextView) containView.findViewById(R.id.coupon_null_hint);

		errorView = (LinearLayout) containView.findViewById(R.id.error_hint);
		errorBtn = (Button) errorView.findViewById(R.id.reload_btn);
		errorBtn.setOnClickListener(this);
	}

	@Override
	public int getContentLayout() {
		return R.layout.coupons;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reload_btn:
			this.requestCoupon();
			break;
		default:
			break;
		}
	}

	public void onEventLogin() {
		mPage = 1;
		mNoMoreDate = false;
		this.requestCoupon();
	}

	@Override
	public void process() {
		((BaseActivity) getActivity()).showProgressLoading();
		this.requestCoupon();
	}
	
	@Override
	public void setListeners() {
		mCouponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				mPage = 1;
				mNoMoreDate = false;
				requestCoupon();
			}
		});

		// The list is given 4 as its load-more remain count; its load-more callback goes through
		// checkReload.
		mCouponListView.setLoadMoreRemainCount(4);
		mCouponListView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				checkReload();
			}
		});
	}
}
