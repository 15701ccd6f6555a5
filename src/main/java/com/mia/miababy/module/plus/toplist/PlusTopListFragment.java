/*
 * Shows one tab's ranked products in a paged RecyclerView. initView builds the list and adapter,
 * initData wires error refresh and a LoadMoreScrollListener, and lazyLoad starts the first
 * request. Every load path goes through loadData, which asks for the current page and hands the
 * result to PlusTopListCallback. The page counter and the loading and finished flags are
 * package-private so that the callback and scroll listener can update them.
 */
package com.mia.miababy.module.plus.toplist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.module.base.BaseFragment;

@PageTrack
public class PlusTopListFragment extends BaseFragment implements PlusTopListAdapter.RetryListener {
    private RecyclerView recyclerView;
    PlusTopListAdapter adapter;
    PageLoadingView pageLoadingView;
    int page = 1;
    boolean loading;
    boolean finished;
    private String tabId;
    LinearLayoutManager layoutManager;

    /**
     * The tab id travels in the fragment arguments, which the platform keeps when it recreates the
     * fragment.
     */
    static public PlusTopListFragment newInstance(String tabId) {
        PlusTopListFragment fragment = new PlusTopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View contentView) {
        // Relies on the instance having been created by newInstance; otherwise getArguments
        // returns null.
        this.tabId = getArguments().getString("ID");
        pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        pageLoadingView.setContentView(recyclerView);
        adapter = new PlusTopListAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.plus_top_list;
    }

    @Override
    public final void initData() {
        pageLoadingView.subscribeRefreshEvent(this);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadData();
    }

    public void onEventErrorRefresh() {
        loadData();
    }

    @Override
    public final void onRetry() {
        loadData();
    }

    public final void loadData() {
        // Drops a call while a request is in flight or after the last page is reached. Nothing in
        // this class clears loading, so the request's callback must reset it before another page
        // can load.
        if (loading || finished) {return;}
        loading = true;
        // The full-page spinner appears only for the first load; later pages load behind the rows
        // already shown.
        if (adapter.isEmpty()) {
            pageLoadingView.showLoading();
        }
        PlusApi.requestRankInfo(tabId, page, new PlusTopListCallback(this));
    }
}
