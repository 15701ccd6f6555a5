/*
 * Paged list of coupons the user has already exchanged, shown through ExchangedCouponAdapter
 * inside a PageLoadingView. loadData asks MemberApi for page pageNo and hands the result to
 * CouponRecordCallback. Pull-to-refresh, load-more, a login event and the error view's retry all
 * lead back to loadData. The loading flag blocks a second request while one is still running.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.EventDispatcher;

/**
 * 已兑换的优惠券列表
 */
@SwipeBackActivity.NoSwipeBack
public class MemberMiBeanCouponExchangeActivity extends BaseActivity {

    PageLoadingView loadingView;
    PullToRefreshListView listView;
    /**
     * One-based page index. onEventLogin resets it to 1 so a new login reloads from the first
     * page.
     */
    int pageNo = 1;
    ExchangedCouponAdapter adapter;
    boolean loading;
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_member_mibean_coupon_record);
        // The "type" extra is passed straight to the adapter; it defaults to 0.
        this.type = this.getIntent().getIntExtra("type", 0);

        int padding = UiUtils.dpToPx(10);

        this.adapter = new ExchangedCouponAdapter(this, type );
        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.loadingView.setEmptyText(R.string.mibean_exchange_empty);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.recyclerView);
        this.listView.setPtrEnabled(true);
        // Dividers and padding both use 10dp. Turning off child and padding clipping lets rows
        // scroll under the padded edges.
        this.listView.getRefreshableView().setDividerHeight(padding);
        this.listView.setAdapter(this.adapter);
        this.listView.getRefreshableView().setPadding(padding, padding, padding, padding);
        this.listView.getRefreshableView().setClipChildren(false);
        this.listView.getRefreshableView().setClipToPadding(false);
        this.loadingView.setContentView(this.listView);

        // With no user yet, the activity registers for the login event so onEventLogin can load
        // once the user signs in.
        if (UserSession.getCurrentUser() == null){
            EventDispatcher.registerLoginTarget(this);
        }
        this.loadingView.subscribeRefreshEvent(this);
        this.listView.setOnRefreshListener(new MemberMiBeanCouponExchangeRefreshListener(this));
        this.listView.setOnLoadMoreListener(new MemberMiBeanCouponExchangeLoadMoreListener(this));

        this.loadData();
    }

    public void onEventLogin() {
        this.pageNo = 1;
        this.loadData();
    }

    final void loadData() {
        // Returns at once while a request is in flight, so refresh, load-more and retry cannot
        // overlap.
        if (this.loading) return;
        this.loading = true;

        // The full-page loading state only appears when nothing is listed yet; refreshing a filled
        // list keeps its rows visible.
        if (this.adapter.isEmpty()) {
            this.loadingView.showLoading();
        }

        MemberApi.getExchangedCouponList(this.pageNo, new CouponRecordCallback(this));
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }
}
