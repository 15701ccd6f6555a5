/*
 * Opens the detail screen for the product captured at construction, using the strategy's activity
 * as the context; RecommendPagerStrategy attaches one of these to each recommendation page.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class ProductClickListener implements View.OnClickListener {

    final MYProductInfo productInfo;
    final RecommendPagerStrategy strategy;

    ProductClickListener(RecommendPagerStrategy strategy, MYProductInfo productInfo) {
        this.strategy = strategy;
        this.productInfo = productInfo;
    }

    @Override
	public void onClick(View view) {
        ActivityLauncher.openProductDetail((Context) this.strategy.activity, productInfo.id);
    }
}
