/*
 * Click listener that opens the product detail screen for one add-price-buy item, using the
 * context of the view it belongs to.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

import com.mia.miababy.model.CartAddPriceBuyItemInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class AddPriceBuyClickListener implements View.OnClickListener {
    final ProductDetailAddPriceBuyView buyView;
    final CartAddPriceBuyItemInfo itemInfo;

    AddPriceBuyClickListener(ProductDetailAddPriceBuyView buyView, CartAddPriceBuyItemInfo itemInfo) {
        this.buyView = buyView;
        this.itemInfo = itemInfo;
    }

    @Override
    public final void onClick(View v) {
        // The item's item_id, not the current product's id, picks the detail page to open.
        ActivityLauncher.openProductDetail(buyView.getContext(), itemInfo.item_id);
    }
}
