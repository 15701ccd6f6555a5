/*
 * Response callback for pages of recommended products. Data is passed to the static
 * HomeRecommendFragment.handleRecommendList. onStart clears the fragment's loadingMore flag and
 * ends the load-more state. Server alerts and network errors both mark the load-more as failed
 * without showing an error.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;

/**
 * 推荐列表商品加载回调。
 */
final class HomeRecommendListCallback extends ApiCallbacks.ResponseCallback {
    final HomeRecommendFragment fragment;

    HomeRecommendListCallback(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        HomeRecommendListDTO dto = (HomeRecommendListDTO) data;
        HomeRecommendFragment.handleRecommendList(fragment, dto);
    }

    @Override
    public final void onStart() {
        fragment.adapter.loadMoreComplete();
        fragment.loadingMore = false;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO _dto) {
        fragment.adapter.loadMoreFail();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError error) {
        // Network errors reuse the alert path, so both cases end in the adapter's load-more
        // failure view.
        onAlert(null);
    }
}
