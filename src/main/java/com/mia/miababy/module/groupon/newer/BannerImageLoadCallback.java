/*
 * Retries a banner image once after it fails to load: on failure it displays the banner's picture
 * URL again in the item's banner view, using the plain display call that attaches no listener.
 */
package com.mia.miababy.module.groupon.newer;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.MYBannerInfo;

final class BannerImageLoadCallback extends ImageHelper.SimpleControllerListener {
    final NewersGrouponBannerItem item;
    final MYBannerInfo info;

    BannerImageLoadCallback(NewersGrouponBannerItem item, MYBannerInfo info) {
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        ImageHelper.display(info.pic.url, item.bannerView);
    }
}
