package com.mia.miababy.module.wishlist.detail;

import android.content.DialogInterface;

import com.mia.miababy.model.MYWishDetailList;

/**
 * The confirmed delete of a product from the wish list.
 */
final class WishListener implements DialogInterface.OnClickListener {
    final WishListDetailActivity activity;
    final MYWishDetailList detailList;

    WishListener(WishListDetailActivity activity, MYWishDetailList detailList) {
        this.activity = activity;
        this.detailList = detailList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WishListDetailActivity.deleteWishItem(activity, detailList);
    }
}
