/*
 * Passes the recommended-products response to the product detail activity: it stores the content,
 * marks the recommendations as loaded, then asks the activity to update them.
 */
package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.RecommendProduct;

/** The "guess you like" recommendations of the product page. */
final class RecommendProductCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final ProductDetailActivity activity;

    RecommendProductCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(RecommendProduct dto) {
        this.activity.recommendContent = dto.content;
        // The content and the flag are both set before the update call, so that call sees them.
        this.activity.hasRecommendLoaded = true;
        this.activity.updateRecommendIfLoaded();
    }
}
