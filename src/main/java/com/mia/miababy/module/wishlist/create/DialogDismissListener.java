package com.mia.miababy.module.wishlist.create;

import android.content.DialogInterface;

/**
 * Once the name dialog closes, the category picked for it is forgotten.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final WishListCreateActivity activity;

    DialogDismissListener(WishListCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.selectedWishId = null;
    }
}
