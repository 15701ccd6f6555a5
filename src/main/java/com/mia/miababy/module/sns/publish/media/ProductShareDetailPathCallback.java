/*
 * Bridges the detail share view's path callback to a pager item's OnPathListener: a ready path is
 * forwarded unchanged. The stored item is not read here.
 */
package com.mia.miababy.module.sns.publish.media;

import com.mia.miababy.module.product.detail.view.ProductDetailShareView;

final class ProductShareDetailPathCallback implements ProductDetailShareView.OnGetPathListener {

    final ProductSharePagerItem.OnPathListener callback;
    final ProductSharePagerItem item;

    ProductShareDetailPathCallback(ProductSharePagerItem item, ProductSharePagerItem.OnPathListener callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void onPathReady(String path) {
        this.callback.onPath(path);
    }

}
