/*
 * Appends paged recommendation products to ProductDetailActivity's list. Page 1 first clears the
 * list, and each success advances pageIndex. An empty page sets pendingFlag, which makes
 * ProductDetailLoadMoreListener stop requesting.
 */
package com.mia.miababy.module.toppick.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.RecommendProductContent;

final class ProductDetailRecommendCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final ProductDetailActivity activity;

    ProductDetailRecommendCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.recommendRequested = false;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        RecommendProduct recommendProduct = (RecommendProduct) dto;
        // The adapter is notified right after clearing, so it does not keep showing rows that are
        // no longer in the list.
        if (this.activity.pageIndex == 1) {
            this.activity.recommendProducts.clear();
            this.activity.adapter.notifyDataSetChanged();
        }
        RecommendProductContent content = recommendProduct.content;
        // true when the page brought no products, which stops further loading
        this.activity.pendingFlag = !(content != null && content.productInfos != null && !content.productInfos.isEmpty());
        if (!this.activity.pendingFlag) {
            this.activity.brandRecommendText = content.title;
            this.activity.recommendProducts.addAll(content.productInfos);
            this.activity.adapter.notifyDataSetChanged();
        }
        // pageIndex advances even on an empty page; errors are ignored and leave pageIndex as it
        // is, so the next load asks for the same page again.
        this.activity.pageIndex++;
    }

    @Override
    public final void onError(VolleyError error) {
    }
}
