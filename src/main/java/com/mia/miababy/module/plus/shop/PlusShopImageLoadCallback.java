/*
 * After the base listener handles a failed image load, reloads the same SimpleDraweeView from the
 * fragment's popupInfo.show_img url; popupInfo must be non-null by then.
 */
package com.mia.miababy.module.plus.shop;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;

final class PlusShopImageLoadCallback extends ImageHelper.SimpleControllerListener {
    final PlusShopFragment fragment;
    final SimpleDraweeView imageView;

    PlusShopImageLoadCallback(PlusShopFragment fragment, SimpleDraweeView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        ImageHelper.display(this.fragment.popupInfo.show_img.url, this.imageView);
    }
}
