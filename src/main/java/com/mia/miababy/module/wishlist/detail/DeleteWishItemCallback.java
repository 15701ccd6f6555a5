package com.mia.miababy.module.wishlist.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.WishDetailList;
import com.mia.miababy.model.MYWishDetailList;

/**
 * Answer to /wish/remove/: the product leaves the page's list.
 */
final class DeleteWishItemCallback extends ApiCallbacks.ResponseCallback<WishDetailList> {
    final WishListDetailActivity activity;
    final MYWishDetailList detailList;

    DeleteWishItemCallback(WishListDetailActivity activity, MYWishDetailList detailList) {
        this.activity = activity;
        this.detailList = detailList;
    }

    @Override
    public void onData(WishDetailList result) {
        activity.loadState.getArray().remove(detailList);
        activity.refreshContent();
    }
}
