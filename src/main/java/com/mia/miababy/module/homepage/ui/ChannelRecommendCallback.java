/*
 * Callback for HomeChannelFragment's recommend-list request. Data goes to
 * HomeChannelFragment.onRecommendListLoaded. An error shows a network toast and marks the
 * adapter's load-more as failed.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.utils.AppUtils;

final class ChannelRecommendCallback extends ApiCallbacks.ResponseCallback {
    final HomeChannelFragment fragment;

    ChannelRecommendCallback(HomeChannelFragment homeChannelFragment) {
        this.fragment = homeChannelFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeChannelFragment.onRecommendListLoaded(this.fragment, (HomeRecommendListDTO) baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
        // notifyDataSetChanged follows loadMoreFail so the adapter redraws its footer in the
        // failed state.
        this.fragment.adapter.loadMoreFail();
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        // Ends the loading page, the pull-to-refresh state and the load-more indicator together,
        // so none of them is left spinning.
        HomeChannelFragment.clearLoadingPage(this.fragment);
        this.fragment.refreshView.onRefreshComplete();
        this.fragment.adapter.loadMoreComplete();
    }
}
