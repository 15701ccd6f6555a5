/*
 * Retries a product image once after it fails: on failure it displays the product picture URL
 * again in the card's image view, using the plain display call that attaches no listener.
 */
package com.mia.miababy.module.groupon.newer;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.GrouponProductInfo;

final class ProductImageLoadCallback extends ImageHelper.SimpleControllerListener {
    final NewersGrouponProductItem item;
    final GrouponProductInfo info;

    ProductImageLoadCallback(NewersGrouponProductItem item, GrouponProductInfo info) {
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        ImageHelper.display(info.picture, item.imageView);
    }
}
