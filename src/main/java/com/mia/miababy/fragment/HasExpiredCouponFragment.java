/*
 * Lists the user's expired coupons in a pull-to-refresh list, loading one page at a time through
 * CouponApi with the expired state. requestCoupon() is held off by mIsLoading, which
 * onRequestFinish clears while the fragment is still attached. On success, showCouponList()
 * replaces rows on page 1, appends them on later pages, shows an empty tip when page 1 has none,
 * and updates the load-more state. A network failure with no rows swaps the list for an error view
 * whose button retries; with rows on screen it shows a toast.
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
import com.mia.miababy.util.UiHelper;

import java.util.ArrayList;

/**
 * 用户中心优惠券-已过期优惠券
 */
public class HasExpiredCouponFragment extends BaseFragment implements View.OnClickListener {

    PullToRefreshListView mCouponListView;
    CouponAdapter mAdapter;
    /**
     * Holds only the coupons from the latest response, not the whole list; showCouponList adds
     * them to the adapter.
     */
    ArrayList<MYCoupon> mCouponList;
    private TextView mNoCouponTextView;

    /**
     * Next page to request; pull-to-refresh resets it to 1.
     */
    int mPage = 1;
    boolean mNoMoreDate;
    boolean mIsLoading;
    private LinearLayout binding_ll;
    LinearLayout errorView;

    private Button errorBtn;

    public static HasExpiredCouponFragment newInstance(Bundle bundle) {
        HasExpiredCouponFragment instance = new HasExpiredCouponFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void findViews(View view) {
        binding_ll = (LinearLayout) view.findViewById(R.id.binding_mag);
        // The binding message panel from the layout is kept hidden on this screen.
        binding_ll.setVisibility(View.GONE);
        mCouponListView = (PullToRefreshListView) view.findViewById(R.id.couponlistview);
        mCouponListView.setPtrEnabled(true);
        // The adapter is built with the application context.
        mAdapter = new CouponAdapter(this.getActivity().getApplicationContext());
        mCouponListView.setAdapter(mAdapter);
        mNoCouponTextView = (TextView) view.findViewById(R.id.nocouponTextView);

        errorView = (LinearLayout) view.findViewById(R.id.error_view);
        errorBtn = (Button) errorView.findViewById(R.id.load_error_btn);
        errorBtn.setOnClickListener(this);
    }

    /**
     * Load-more entry point; it requests the next page only while the last response still held
     * coupons.
     */
    final void checkReload() {
        if (!mNoMoreDate) {
            this.requestCoupon();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_has_expired_coupon;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_error_btn:
                this.requestCoupon();
                break;
        }
    }

    @Override
    public void process() {
        // The host activity must be a BaseActivity, because its loading indicator is shown here by
        // a cast.
        this.requestCoupon();
        ((BaseActivity) this.getActivity()).showLoading();
    }

    final void requestCoupon() {
        // Stops a second request while one is in flight.
        if (mIsLoading) return;
        mIsLoading = true;

        CouponApi.getCouponList(CouponApi.CouponStates.expired, mPage, new ApiCallback<CouponList>() {
            @Override
            public void onNetworkFailure(VolleyError error) {
                // The error view replaces the list only when there is nothing to show; with rows
                // already loaded, a toast is enough.
                if (mAdapter.getData().isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                    mCouponListView.setVisibility(View.GONE);
                } else {
                    UiHelper.showToast(R.string.network_error);
                }
            }

            @Override
            public void onRequestFinish() {
            	// The UI and the mIsLoading flag are touched only while the fragment is still
            	// attached to an activity.
            	if (getActivity() != null) {
            		((BaseActivity) getActivity()).hideProgress();
            		errorView.setVisibility(View.GONE);
            		mCouponListView.setVisibility(View.VISIBLE);
            		mCouponListView.onRefreshComplete();
            		mIsLoading = false;
            	}
            }

            @Override
            public void onRequestSuccess(BaseDTO baseDto) {
                if (baseDto != null) {
                    CouponList dto = (CouponList) baseDto;
                    if (dto.content != null) {
                        mCouponList = dto.content.coupon_lists;
                    } else {
                        // Without content there are no coupons; the previous page must not be added again.
                        mCouponList = null;
                    }
                    showCouponList();
                    // Advances after every successful response, so once page 1 arrives the next
                    // load-more asks for page 2.
                    mPage++;
                }
            }
        });
    }

    final void showCouponList() {
        // Paging ends as soon as a response brings no coupons, and checkReload then stops
        // requesting.
        mNoMoreDate = mCouponList == null || mCouponList.size() <= 0 || mCouponList.isEmpty();

        if (mCouponList == null || mCouponList.size() <= 0) {
            // An empty first page drops the old rows and shows the empty tip; an empty later page
            // just ends paging.
            if (mPage == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mNoCouponTextView.setVisibility(View.VISIBLE);
                mCouponListView.setEmptyView(mNoCouponTextView);
                mNoCouponTextView.setText(R.string.coupon_empty_tip);
            }
        } else {
            if (mPage == 1) {
                mAdapter.getData().clear();
            }
            mAdapter.addData(mCouponList);
            if (getActivity() != null) {
            	mAdapter.notifyDataSetChanged();
            }
        }
        // The adapter's load-more state follows mNoMoreDate after every response.
        UiHelper.updateLoadMoreState(mNoMoreDate, mAdapter);
    }

    @Override
    public void setListeners() {
        mCouponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull resets paging so that page 1 replaces the rows when it arrives.
                mPage = 1;
                mNoMoreDate = false;
                requestCoupon();
            }
        });

        // Load-more fires once four rows remain below the visible area.
        mCouponListView.setLoadMoreRemainCount(4);
        mCouponListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                checkReload();
            }
        });
    }

}
