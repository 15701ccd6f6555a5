package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.RecommendProduct;

/**
 * The recommendation modules of the toppick page, shown as the recommend pager row.
 */
final class RecommendModuleCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final ProductDetailActivity activity;

    RecommendModuleCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(RecommendProduct dto) {
        this.activity.recommendContent = dto.content;
        this.activity.refreshItems();
    }
}
