/*
 * Handles each page of recommended products for the pay-success list. A page with products is
 * appended to the adapter and advances the page counter. An empty or missing page sets
 * hasPendingAction, which stops the load-more listener from asking again.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.RecommendProductContent;

final class PaySuccessRecommendProductCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {

    final PaySuccessActivity activity;

    PaySuccessRecommendProductCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        super.onSuccess(data);

        RecommendProduct response = (RecommendProduct) data;
        RecommendProductContent content = response.content;
        this.activity.hasPendingAction = content == null || content.productInfos == null || content.productInfos.isEmpty();
        if (!this.activity.hasPendingAction) {
            this.activity.adapter.appendRecommendContent(content);
            this.activity.adapter.notifyDataSetChanged();
            // currentPage moves only after a page that has products, so the next request asks for
            // the following page.
            this.activity.currentPage++;
        }
    }

    @Override
    public final void onStart() {
        // onStart does not call the base start handling; it only resets the activity's
        // recommendation loading state.
        PaySuccessActivity.resetRecommendLoading(this.activity);
    }

}
