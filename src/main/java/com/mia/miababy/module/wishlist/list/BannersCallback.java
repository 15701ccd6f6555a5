package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.WishListBannersImage;
import com.mia.miababy.utils.image.ImageLoader;

/**
 * The banner over the super wish-list page (/wish/banners/): its picture, and the link a tap opens.
 */
final class BannersCallback extends ApiCallbacks.ResponseCallback<WishListBannersImage> {
    final SuperWishListActivity activity;

    BannersCallback(SuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(WishListBannersImage result) {
        if (result.content != null) {
            activity.banner = result.content;
            ImageLoader.display(result.content.img_url, activity.bannerImage);
        }
    }
}
