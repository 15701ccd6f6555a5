/*
 * Drives paging of the balance list for UserBalanceActivity. loadData, loadMore and refresh all
 * send the same balance list request and differ only in the load style. While loading, it toggles
 * the page loading view; when done, it stops the pull-to-refresh spinner. Loaded pages show the
 * content, switch the empty hint and refresh the adapter.
 */
package com.mia.miababy.module.personal.balance;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.BalanceApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class BalanceLoadCallback extends RequestAdapter.ListLoadCallback {

    final UserBalanceActivity activity;

    BalanceLoadCallback(UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        this.requestData(RequestAdapter.ArrayLoadStyle.LOAD_DATA, pageRequest);
    }

    @Override
    public void loadMore(RequestAdapter.PageRequest pageRequest) {
        this.requestData(RequestAdapter.ArrayLoadStyle.LOAD_MORE, pageRequest);
    }

    @Override
    public void refresh(RequestAdapter.PageRequest pageRequest) {
        this.requestData(RequestAdapter.ArrayLoadStyle.REFRESH, pageRequest);
    }

    private void requestData(RequestAdapter.ArrayLoadStyle loadStyle, RequestAdapter.PageRequest pageRequest) {
        // Each call builds a fresh BalanceListRequest bound to the activity, with the page number
        // taken from getPage.
        BalanceApi.getUserBalanceList(this.activity.new BalanceListRequest(loadStyle, pageRequest), this.getPage());
    }

    @Override
    protected void onStartLoading() {
        this.activity.pageLoadingView.showLoading();
    }

    @Override
    protected void onRequestFinish() {
        this.activity.pageLoadingView.hideLoading();
        this.activity.listView.onRefreshComplete();
    }

    protected void showLoadedContent(ArrayList<? extends MYData> data) {
        this.activity.pageLoadingView.showContent();
        // The footer view stays attached; only its first child is shown or hidden, and it is
        // visible only when no items are loaded.
        this.activity.emptyView.getChildAt(0).setVisibility(this.isEmpty() ? View.VISIBLE : View.GONE);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void showError() {
        // Once the header holds data from a first page, a failed load keeps the list on screen and
        // only toasts; before that, the whole page shows the network error.
        if(this.activity.headView.hasData()) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }else {
            this.activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    protected void onLoadMoreDone(ArrayList<? extends MYData> data) {
        this.showLoadedContent(data);
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> data) {
        this.showLoadedContent(data);
    }

}
