/*
 * Merges one page of recommended products into the activity's list for the detail view's
 * two-per-row product rows. Page 1 clears the list and takes the section title. Each reply
 * advances productPage and sets noMoreProducts when the page was empty.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class RecommendProductCallback extends ApiCallbacks.ResponseCallback {

    final YuerGrowthRecordActivity activity;

    RecommendProductCallback(YuerGrowthRecordActivity context) {
        this.activity = context;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RecommendProduct product = (RecommendProduct) baseDTO;
        // A reply without content leaves productPage and noMoreProducts unchanged.
        if (product.content == null) {
            return;
        }
        if (activity.productPage == 1) {
            activity.recommendProducts.clear();
            // The title is read only from page 1; the adapter shows it on the first product row
            // only.
            activity.productTitle = product.content.title;
        }
        if (product.content.productInfos != null) {
            activity.recommendProducts.addAll(product.content.productInfos);
        }
        activity.adapter.notifyDataSetChanged();

        activity.noMoreProducts = product.content.productInfos == null || product.content.productInfos.isEmpty();
        // productPage advances even when the page was empty, so a later request skips past it.
        activity.productPage++;
    }

    @Override
    public final void onStart() {
        // Clears the in-flight flag that BabyRecordDetailCallback sets before requesting products.
        activity.isProductLoading = false;
    }
}
