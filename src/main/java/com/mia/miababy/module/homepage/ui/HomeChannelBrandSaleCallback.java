/*
 * Handles the brand sale list for the channel page. On success it replaces the fragment's bottom
 * items and asks the fragment to show its content if everything is ready. On failure it shows a
 * full-page error or a load-more failure, depending on whether the adapter already has data.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeBrandSaleDTO;
import com.mia.miababy.model.HomeBrandSaleList;

final class HomeChannelBrandSaleCallback extends ApiCallbacks.ResponseCallback {
    final HomeChannelFragment fragment;

    HomeChannelBrandSaleCallback(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO obj) {
        HomeBrandSaleDTO dto = (HomeBrandSaleDTO) obj;
        // The cast happens before the base handler runs, and the promotes-loaded mark is set even
        // when the content turns out to be missing.
        super.onData(obj);

        //倒计时
        HomeChannelFragment.markPromotesLoaded(fragment);

        HomeBrandSaleList data = dto.content;
        // Without content or a list, the previous bottom items stay as they are.
        if (data != null && data.brand_sale_list != null) {
            fragment.bottomItems.clear();
            fragment.bottomItems.addAll(data.brand_sale_list);
            HomeChannelFragment.showContentIfReady(fragment);
        }
    }

    @Override
    public final void onStart() {
        fragment.adapter.loadMoreComplete();
        HomeChannelFragment.clearLoadingDaily(fragment);
    }

    @Override
    public final void onError(VolleyError error) {
        // Network errors go through the same path as alerts, with no DTO.
        onAlert(null);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An empty adapter means nothing is on screen yet, so the whole page switches to the
        // network error view.
        if (fragment.adapter.getData().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            fragment.adapter.loadMoreFail();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
