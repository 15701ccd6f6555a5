package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

/** A page of recommended products under the image detail. */
final class PageLoadCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final ProductImageDetailFragment fragment;

    PageLoadCallback(ProductImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(RecommendProduct dto) {
        fragment.loading = false;
        if (dto.content == null || dto.content.productInfos == null || dto.content.productInfos.isEmpty()) {
            fragment.noMore = true;
            return;
        }
        // The first page's content keeps the title shown over the products.
        if (fragment.recommendContent == null) {
            fragment.recommendContent = dto.content;
        }
        fragment.productList.addAll(dto.content.productInfos);
        fragment.page++;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.loading = false;
    }
}
