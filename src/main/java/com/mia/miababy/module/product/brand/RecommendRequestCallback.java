/*
 * Applies one page of recommended products to BrandRecommendListActivity, using the page number
 * given at construction. Page 1 replaces the product list. A page with products appends them and
 * clears finished, an empty page sets finished, and the page counter then moves to the next page.
 */
package com.mia.miababy.module.product.brand;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class RecommendRequestCallback extends ApiCallbacks.ResponseCallback {
    final BrandRecommendListActivity activity;
    final int page;

    RecommendRequestCallback(BrandRecommendListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO data) {
        RecommendProduct recommendData = (RecommendProduct) data;
        super.onData(data);

        // The content view is shown even when the response has no content.
        activity.loadingView.showContent();

        // With null content nothing else changes: the page counter stays where it is and the
        // adapter is not notified.
        if (recommendData.content != null) {

            if (page == 1) activity.products.clear();

            if (recommendData.content == null
                    || recommendData.content.productInfos == null
                    || recommendData.content.productInfos.isEmpty()) {
                activity.finished = true;

            } else {
                activity.products.addAll(recommendData.content.productInfos);
                activity.finished = false;
                activity.recommendContent = recommendData.content;

            }

            activity.page = page + 1;
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.recyclerView.onRefreshComplete();
        activity.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        // Once products exist, a failure leaves the list as it is and shows no error.
        if (activity.products.isEmpty()) {
            activity.loadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Alerts take the same path as errors; the null argument is not read.
        onError(null);
    }
}
