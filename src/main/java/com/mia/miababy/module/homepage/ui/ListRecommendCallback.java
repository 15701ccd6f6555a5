/*
 * Callback for a page of HomeListFragment's recommend list. Data goes to handleRecommendList.
 * onStart ends the adapter's load-more and resets the fragment's loading flag. Errors and alerts
 * both mark load-more as failed.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;

final class ListRecommendCallback extends ApiCallbacks.ResponseCallback {
    final HomeListFragment fragment;

    ListRecommendCallback(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeListFragment.handleRecommendList(this.fragment, (HomeRecommendListDTO) baseDTO);
    }

    @Override
    public final void onStart() {
        this.fragment.recommendAdapter.loadMoreComplete();
        HomeListFragment.resetLoadingRecommend(this.fragment);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Errors reuse the alert path, which ignores its argument, so a network failure and an
        // alert look the same.
        onAlert(null);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        this.fragment.recommendAdapter.loadMoreFail();
        this.fragment.recommendAdapter.notifyDataSetChanged();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
