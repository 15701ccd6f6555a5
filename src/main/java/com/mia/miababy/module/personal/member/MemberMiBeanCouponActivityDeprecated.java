/*
 * Screen that lists bean coupons in a pull-to-refresh list, fetched page by page. onCreate builds
 * the list, places it under the page loading view, attaches the refresh and load-more listeners,
 * and starts the first request. requestCoupons is the single entry point for fetching: the initial
 * load and the login and error-refresh events all call it. The response goes to
 * CouponResponseListener, which receives this activity.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequiresLogin;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

@RequiresLogin
@Deprecated
public class MemberMiBeanCouponActivityDeprecated extends BaseActivity {
    PullToRefreshRecyclerView listView;
    PageLoadingView loadingView;
    MemberCouponAdapter adapter;
    /**
     * Page numbers start at 1. A request for page 1 clears the adapter first, so that response
     * replaces the list instead of adding to it.
     */
    int page = 1;
    int total = 0;
    /**
     * Set true when a request starts; this class never clears it, so no further request can start
     * until something resets it.
     */
    boolean loading;
    private CommonHeader header ;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_miabean_coupon_activity_deprecated);
        adapter = new MemberCouponAdapter(this);
        header = (CommonHeader) findViewById(R.id.common_header);
        listView = (PullToRefreshRecyclerView) findViewById(R.id.coupon_list);
        listView.setPtrEnabled(true);
        loadingView = (PageLoadingView) findViewById(R.id.loadingview);
        loadingView.setContentView(listView);
        RecyclerView recyclerView = listView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MemberCouponItemDecoration(this));
        recyclerView.setAdapter(adapter);
        loadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        requestCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void requestCoupons() {
        // Returning while a request is pending keeps repeated refresh or scroll events from
        // sending duplicate requests.
        if (loading) {
            return;
        }
        // The full-page loading state shows only when the list is empty; otherwise the current
        // rows stay visible during the fetch.
        if(adapter.isEmpty()){
            loadingView.showLoading();
        }
        loading = true;
        if (1==page) {
            adapter.clear();
        }
        // The first argument is passed as null; only the page number and the listener vary.
        MemberApi.getMibeanCouponList(null, page, new CouponResponseListener(this));
    }

    public void onEventLogin() {
        requestCoupons();
    }

    public void onEventErrorRefresh() {
        requestCoupons();
    }

    public void onEventLoginCancel() {
    }
}
