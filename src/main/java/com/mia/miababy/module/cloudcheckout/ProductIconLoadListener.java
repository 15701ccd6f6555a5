/*
 * Retries a product image once when the row's image load fails, reloading the same product's URL
 * into the same row's icon view.
 */
package com.mia.miababy.module.cloudcheckout;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.CloudCheckoutProuductInfo;

final class ProductIconLoadListener extends ImageHelper.SimpleControllerListener {

    final CloudCheckoutProuductInfo productInfo;
    final CloudCheckoutProductItemView productView;

    ProductIconLoadListener(CloudCheckoutProductItemView productItemView, CloudCheckoutProuductInfo product) {
        this.productView = productItemView;
        this.productInfo = product;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        // This reload passes no listener, so a second failure does not start another retry.
        ImageHelper.display(productInfo.imgUrl, productView.mProductIcon);
    }
}
