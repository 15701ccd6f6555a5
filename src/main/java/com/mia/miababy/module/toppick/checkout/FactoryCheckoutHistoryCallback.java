/*
 * Fills FactoryCheckoutHistoryActivity's paged factories list from the checkout-history response
 * for one page number. Page 1 replaces the list and later pages append to it. An empty or missing
 * page marks the history as fully loaded through hasLoaded, which makes
 * FactoryCheckoutHistoryLoadMoreListener stop asking for more. After data arrives, the activity's
 * next page is set to page + 1. Failures show a full-page error when nothing is listed, and a
 * toast otherwise.
 */
package com.mia.miababy.module.toppick.checkout;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FactoryCheckoutHistoryDTO;
import com.mia.miababy.utils.AppUtils;

final class FactoryCheckoutHistoryCallback extends ApiCallbacks.ResponseCallback {

    final FactoryCheckoutHistoryActivity activity;

    /**
     * The page number this request asked for; it decides whether the list is reset and which page
     * is stored as the next one.
     */
    final int page;

    FactoryCheckoutHistoryCallback(FactoryCheckoutHistoryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO dto) {
        FactoryCheckoutHistoryDTO factoryCheckoutHistoryDTO = (FactoryCheckoutHistoryDTO) dto;
        super.onData(factoryCheckoutHistoryDTO);

        this.activity.pageLoadingView.showContent();

        if (page == 1) {
            this.activity.factories.clear();
        }

        if (factoryCheckoutHistoryDTO != null && factoryCheckoutHistoryDTO.content != null && factoryCheckoutHistoryDTO.content.verifi_factory != null && !factoryCheckoutHistoryDTO.content.verifi_factory.isEmpty()) {
            this.activity.factories.addAll(factoryCheckoutHistoryDTO.content.verifi_factory);
        } else {
            // Example: page 3 returns no factories, so hasLoaded becomes true and the list keeps
            // the entries of pages 1 and 2.
            this.activity.hasLoaded = true;
        }

        if (this.activity.factories.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
        }

        this.activity.adapter.notifyDataSetChanged();
        // This runs even when the page was empty, so after page 3 the stored page is 4.
        this.activity.page = page + 1;
    }

    @Override
    public final void onStart() {
        this.activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        this.onError(null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.activity.factories.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
