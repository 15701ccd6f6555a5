/*
 * Shows the user's unused coupons (CouponApi unused state) in a pull-to-refresh list that loads
 * more as the user scrolls, with a bind header, an empty view and an error view. requestCoupon is
 * the one loader for the first load, refresh, load-more, the retry button and resume after a bind;
 * mPage, mNoMoreDate and mIsLoading coordinate these paths. On success, showCouponList replaces or
 * appends the rows, and mPage is raised after that. Each bind entry opens the coupon bind screen
 * and passes whether the host activity was opened from checkout. onResume reloads from page 1
 * whenever the static bind flag is true, then clears it.
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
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
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

public class NonUseCouponFragment extends BaseFragment implements OnClickListener {

	PullToRefreshListView mCouponListView;
	CouponAdapter mAdapter;
	ArrayList<MYCoupon> mCouponList;
	LinearLayout errorView;
	private Button errorBtn;
	private LinearLayout nonUseCouponHeader;
	private TextView binDing;
	private View emptyNonuse;
	private View emptyBind;
	LinearLayout binding_ll;
	private TextView bind;
	int mPage = 1;
	/**
	 * The flag is static, so all instances share it; onResume reads and resets it.
	 */
	public static boolean mNewBindCouponScucss = false;
	boolean mIsLoading;
	boolean mNoMoreDate;
	private TextView mNoCouponTextView ;
	/**
	 * Read from the host activity's "fromCheckOut" intent extra, false by default. It chooses the
	 * header text and is passed to the bind screen.
	 */
	private boolean mFromCheckOut;

	@Override
	public int getContentLayout() {
		return R.layout.coupon_nonused_layout;
	}
	@SuppressLint("InflateParams")
	@Override
	public void findViews(View v) {
		mFromCheckOut = getActivity().getIntent().getBooleanExtra("fromCheckOut",false);
		nonUseCouponHeader = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.coupon_nonused_header, null);
		// bind is in the inflated list header and binDing is in the fragment layout; they share
		// the id coupon_header_bind, so one onClick case handles both.
		bind = (TextView) nonUseCouponHeader.findViewById(R.id.coupon_header_bind);
		binDing = (TextView) v.findViewById(R.id.coupon_header_bind);
		binDing.setText(mFromCheckOut ? R.string.use_coupon : R.string.coupon_not_actived);
		binding_ll = (LinearLayout)v.findViewById(R.id.coupon_bind_ll);
		emptyNonuse = LayoutInflater.from(getActivity()).inflate(R.layout.coupon_nonused_empty,null);
		// This view uses the same id as binding_ll, coupon_bind_ll, so a tap in the empty view
		// takes the same onClick case.
		emptyBind = emptyNonuse.findViewById(R.id.coupon_bind_ll);
		mCouponListView = (PullToRefreshListView) v.findViewById(R.id.coupon_list);
		mCouponListView.setPtrEnabled(true);
		mAdapter = new CouponAdapter(getActivity().getApplicationContext());
		mCouponListView.getRefreshableView().addHeaderView(nonUseCouponHeader);
		mCouponListView.setAdapter(mAdapter);
		mNoCouponTextView = (TextView)v.findViewById(R.id.no_coupon);
		errorView = (LinearLayout) v.findViewById(R.id.coupon_error_view);
		errorBtn = (Button) errorView.findViewById(R.id.error_btn);
		errorBtn.setOnClickListener(this);
	}

	@Override
	public void setListeners() {
		binDing.setOnClickListener(this);
		bind.setOnClickListener(this);
		emptyBind.setOnClickListener(this);

		mCouponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Refresh restarts at page 1 with the end flag cleared, so the next page replaces
				// the rows.
				mPage = 1;
				mNoMoreDate = false;
				requestCoupon();
			}
		});

		// Load-more fires when 4 rows remain below the visible area.
		mCouponListView.setLoadMoreRemainCount(4);
		mCouponListView.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				checkReload();
			}
		});
		mCouponListView.setOnScrollListener(new SimpleOnScrollListener(){

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				onScroll(view, view.getFirstVisiblePosition(), 0, 0);
			}
		});

	}

	@Override
	public void process() {
		// Requests the first page and shows the host activity's loading indicator.
		requestCoupon();
		((BaseActivity) getActivity()).showLoading();
	}

	/**
	 * 分页时当滚动到listview的倒数第4个item调用上拉加载，分页开始。
	 */
	final void checkReload() {
		// After an empty page, scrolling requests nothing more until a refresh or a resume after a
		// bind resets the flag.
		if (!mNoMoreDate) {
			requestCoupon();
		}
	}

	public static NonUseCouponFragment newInstance(Bundle intentData) {
		NonUseCouponFragment fragment = new NonUseCouponFragment();
		fragment.setArguments(intentData);
		return fragment;
	}

	final void requestCoupon() {
		// A call made while a request is in flight is dropped, including a refresh or a retry tap.
		if (!mIsLoading) {
			mIsLoading = true;
			CouponApi.requestCouponList(CouponApi.CouponStates.unused, mPage, new ApiCallback<CouponList>() {

				@Override
				public void onNetworkFailure(VolleyError error) {
					// The error view replaces the list and the bind row only when no rows are
					// loaded; otherwise a toast keeps the rows visible.
					if(mAdapter.getDataList().isEmpty()){
						errorView.setVisibility(View.VISIBLE);
						mCouponListView.setVisibility(View.GONE);
						binding_ll.setVisibility(View.GONE);
					}else{
						ToastUtil.showToast(R.string.tips_no_net);
					}
				}

				@Override
				public void onRequestFinish() {
					// Everything here runs only while attached, so a finish that arrives after
					// detach leaves mIsLoading set.
					if(getActivity() != null){
						((BaseActivity) getActivity()).hideProgress();
						errorView.setVisibility(View.GONE);
						mCouponListView.onRefreshComplete();
						mIsLoading = false;
					}
				}

				@Override
				public void onRequestSuccess(BaseDTO data) {
					if (null != data) {
						mCouponListView.setVisibility(View.VISIBLE);
						CouponList couponList = (CouponList) data;
						if(couponList.content != null) {
							mCouponList = couponList.content.coupon_lists;
						}
						showCouponList();
						// Raised after showCouponList, even for an empty page. For example, the
						// first load runs with mPage 1, the rows are replaced, and mPage becomes
						// 2.
						mPage++;
					}
				}
			});
		}
	}

	final void showCouponList() {
		// A null list sets mNoMoreDate and is handled below like an empty page.
		mNoMoreDate = mCouponList == null || mCouponList.size() <= 0 || mCouponList.isEmpty();
		if (mCouponList == null || mCouponList.size() <= 0) {
			// mPage is still the page just loaded, because it is raised only after this call; an
			// empty first page clears the list, shows the empty view and hides the bind row.
			if (mPage == 1) {
				mAdapter.getDataList().clear();
				mAdapter.notifyDataSetChanged();
				mNoCouponTextView.setVisibility(View.GONE);
				mCouponListView.setEmptyView(emptyNonuse);
				binding_ll.setVisibility(View.GONE);
			}
		} else {
			// Only the first page clears the old rows; mPage 2 with 10 coupons appends them to
			// what is already shown.
			if (mPage == 1) {
				mAdapter.getDataList().clear();
			}
			mAdapter.addData(mCouponList);
			if(getActivity() != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
		// The end-of-list flag is passed on with the adapter on every result, empty or not.
		ToastUtil.updateLoadMore(mNoMoreDate,mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mNewBindCouponScucss) {
			// The flag is cleared before the reload, so a later resume does not reload again.
			mNewBindCouponScucss = false;
			mPage = 1;
			mNoMoreDate = false;
			requestCoupon();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Reached from both the fragment's bind row and the empty view's bind row, since they
		// share this id.
		case R.id.coupon_bind_ll:
			ActivityNavigator.openCouponBind(getActivity(), mFromCheckOut, false, null, null, null);
			break;
		case R.id.error_btn:
			// A retry keeps the current mPage, so it requests the page that failed.
			requestCoupon();
			break;
			case R.id.coupon_header_bind:
				ActivityNavigator.openCouponBind(getActivity(), mFromCheckOut, false, null, null, null);
				break;

		default:
			break;
		}
	}
}
