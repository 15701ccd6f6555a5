package com.mia.miababy.module.sns.health;


import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.RecommendProduct;

/**
 * Adds one page of recommended products and advances mPage.
 */
final class HealthProductListCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final MYHealthActivity activity;

    HealthProductListCallback(MYHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(RecommendProduct data) {
        super.onData(data);
        activity.recommendContent = data.content;
        boolean isSuccess = data.content != null && data.content.productInfos != null;
        // A missing list or an empty list both end loading.
        activity.reachedEnd = !isSuccess || data.content.productInfos.isEmpty();
        // Page 1 is a fresh load, so old products are cleared first.
        if (activity.page == 1 && !activity.products.isEmpty()) {
            activity.products.clear();
        }
        if (!activity.reachedEnd) {
            activity.products.addAll(data.content.productInfos);
            activity.mAdapter.notifyDataSetChanged();
            // mPage advances only when items arrived, so an empty page is requested again on the
            // next call.
            activity.page++;
        }
        activity.listView.onLoadMoreComplete(activity.reachedEnd);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        RecommendProduct data = (RecommendProduct) baseDTO;
        super.onAlert(data);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loading = false;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
