/*
 * Shows a paged, pull-to-refresh list of brand shops for one tab id. newInstance stores the tab id
 * in the arguments, and initView reads it and sets up the list inside a page loading view.
 * initData then hooks up the retry, refresh and load-more listeners. Every request goes through
 * loadPage, which allows one request at a time through isLoading; finishLoading clears that flag
 * so the next load can start.
 */
package com.mia.miababy.module.brandshop;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

public class BrandShopListFragment extends BaseFragment {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView refreshLayout;

    private String tabId;
    ArrayList<MYData> dataList = new ArrayList<>();
    BrandShopListAdapter adapter;
    /**
     * True from the moment a request starts until finishLoading clears it.
     */
    boolean isLoading;
    int page = 1;
    boolean noMoreData;
    private Handler handler = new Handler();

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_brand_shop_list;
    }

    @Override
    public final void initView(View view) {
        tabId = getArguments().getString("tabId");

        refreshLayout = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout.setPtrEnabled(true);
        adapter = new BrandShopListAdapter(this, dataList);
        // The adapter shows this view when the list has no rows.
        adapter.setEmptyView(View.inflate(getContext(), R.layout.layout_load_more_empty, null));
        refreshLayout.setAdapter(adapter);
        refreshLayout.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.loading);
        pageLoadingView.setContentView(refreshLayout);
        pageLoadingView.showLoading();
    }

    public static BrandShopListFragment newInstance(String tabId) {
        BrandShopListFragment fragment = new BrandShopListFragment();
        Bundle args = new Bundle();
        args.putString("tabId", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void initData() {
        pageLoadingView.setOnErrorRefreshClickListener(new FragmentErrorRefreshListener(this));
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), refreshLayout.getRefreshableView());
        adapter.setEnableLoadMore(true);
        // The adapter gets a preload count of 4 for its load-more trigger.
        adapter.setPreLoadNumber(4);
    }

    // 正在加载时忽略重复请求
    private void loadPage(int page) {
        // Example: while page 2 is still loading, a pull refresh calls loadPage(1), which returns
        // here without sending a request, so that refresh is dropped.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The callback is told which page it answers for.
        BrandApi.loadBrandList(tabId, page, new ListRequestCallback(this, page));
    }

    static void refreshData(BrandShopListFragment fragment) {
        // A refresh always asks for page 1.
        fragment.loadPage(1);
    }

    static void loadPage(BrandShopListFragment fragment, int page) {
        fragment.loadPage(page);
    }

    static boolean finishLoading(BrandShopListFragment fragment) {
        // Clears the flag so the next loadPage goes through; the method always returns false.
        fragment.isLoading = false;
        return false;
    }

    @Override
    public final void lazyLoad() {
        // The first time the fragment is shown, it loads page 1.
        loadPage(1);
    }
}
