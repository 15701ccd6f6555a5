/*
 * Applies a stock choice made in the purchase helper to the item view's product.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.module.product.detail.data.ProductStockInfo;
import com.mia.miababy.module.product.list.ProductPurchaseHelper;

final class ProductSelectListener implements ProductPurchaseHelper.SelectionListener {
    final KidClothesSuitProductItemView view;

    ProductSelectListener(KidClothesSuitProductItemView view) {
        this.view = view;
    }

    @Override
    public final void onSelected(ProductStockInfo stockInfo) {
        // Four fields of the chosen stock entry are copied onto the product before the size text
        // is rebuilt, so getSizeString reads the new values.
        this.view.product.selectedProductId = stockInfo.skuName;
        this.view.product.option_name = stockInfo.skuId;
        this.view.product.item_size = stockInfo.skuImage;
        this.view.product.quantity = stockInfo.sales;
        this.view.sizeView.setText(this.view.getSizeString());
    }
}
