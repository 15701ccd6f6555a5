/*
 * Home screen of the ranking lists: a vertical list of ranking entries loaded page by page through
 * RankApi.getAmpleList. A full-page loading view covers the content until a response arrives.
 * Pull-to-refresh, load-more and the error retry all lead to loadData, which requests the current
 * value of page. onRetry and the static resetPage set page back to 1, and TopListAmpleCallback
 * receives the activity to apply results.
 */
package com.mia.miababy.module.toplist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.toplist.adapter.TopListCenterAdapter;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 排行榜首页
 */
public class TopListCenterActivity extends BaseActivity {
    boolean isLoading;
    int page;
    PullToRefreshRecyclerView refreshView;
    TopListCenterAdapter adapter;
    PageLoadingView pageLoadingView;
    private RecyclerView recyclerView;

    //页码重置为第一页
    static int resetPage(TopListCenterActivity activity) {
        activity.page = 1;
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toplist_center);
        page = 1;
        initTitleBar();
        // On Marshmallow and above the header is pushed down by the status bar height. On earlier
        // versions the top margin is 0.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
        params.topMargin = StatusBarUtils.isAtLeastMarshmallow() ? UiUtils.getStatusBarHeight() : 0;
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // The loading view switches between its own loading and error states and this content
        // container.
        pageLoadingView.setContentView(this.findViewById(R.id.content));
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_recyclerview);
        refreshView.setPtrEnabled(true);

        recyclerView = refreshView.getRefreshableView();
        adapter = new TopListCenterAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new TopListCenterItemDecoration(this));
        recyclerView.setEnabled(true);
        // A transparent list background lets the screen's background show behind the entries.
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        pageLoadingView.showLoading();
        pageLoadingView.setOnErrorRefreshClickListener(()->onRetry());
        adapter.setOnLoadMoreListener(() -> onLoadMore(),recyclerView);
        refreshView.setOnRefreshListener(new TopListCenterRefreshListener(this));
        loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.setBackgroundColor(Color.TRANSPARENT);
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.getTitleTextView().setText(R.string.toplist_high_quality);
        mHeader.setBottomLineVisible(false);
    }

    private void onRetry() {
        this.page = 1;
        this.pageLoadingView.showLoading();
        this.loadData();
    }

    private void onLoadMore() {
        loadData();
    }

    final void loadData() {
        // Sends whatever page currently holds; this method does not change page.
        RankApi.getAmpleList(page, new TopListAmpleCallback(this));
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
