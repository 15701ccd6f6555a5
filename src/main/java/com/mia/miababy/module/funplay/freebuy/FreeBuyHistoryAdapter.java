/*
 * Drives paged loading of the user's free-buy history for FreeBuyHistoryFragment. Every page,
 * first or further, goes through loadData, which requests the history endpoint and hands the
 * result to a HistoryAdapter bound to the request. The load hooks then switch the fragment's
 * loading view and refresh its list adapter.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.FreeBuyApi;
import com.mia.miababy.dto.FreeBuyHistories;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class FreeBuyHistoryAdapter extends RequestAdapter.ListLoadCallback {

    final FreeBuyHistoryFragment fragment;

    FreeBuyHistoryAdapter(FreeBuyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadData(RequestAdapter.PageRequest request) {
        // The page number is read from getPage() rather than from the request object.
        FreeBuyApi.getHostWithParams("/operation/userPanicBuyHistoryInfo/",
                FreeBuyHistories.class,
                new FreeBuyHistoryFragment.HistoryAdapter(request),
                new BaseApi.ApiParam("page", this.getPage()));
    }

    @Override
    public final void loadMore(RequestAdapter.PageRequest request) {
        this.loadData(request);
    }

    @Override
    protected final void onStartLoading() {
        fragment.loadingView.showLoading();
    }

    @Override
    protected final void onDataLoaded(ArrayList<? extends MYData> data) {

        // A load can finish after the fragment has left its activity, and touching its views is
        // then skipped.
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.loadingView.showContent();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onLoadMoreDone(ArrayList<? extends MYData> data) {
        this.onDataLoaded(data);
    }

    protected final void onRefreshSuccess(ArrayList<? extends MYData> data) {
        this.onDataLoaded(data);
    }

    @Override
    protected final void onRequestFinish() {
        fragment.listView.onRefreshComplete();

    }

    @Override
    protected final void showError() {
        // An empty list gets the full-page error view, while a list that already has rows keeps
        // them visible and shows only a toast.
        if (fragment.adapter.isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
