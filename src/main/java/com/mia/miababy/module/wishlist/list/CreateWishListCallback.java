package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.dto.WishListCreateResult;

/**
 * Answer to /wish/create/: the dialog closes and hands the new wish list on; the button comes
 * back either way.
 */
final class CreateWishListCallback extends WishListDialogCallback<WishListCreateResult> {

    CreateWishListCallback(WishListDialog dialog) {
        super(dialog);
    }

    @Override
    public void onData(WishListCreateResult result) {
        dialog.dismiss();
        dialog.onCreateSuccess(result.result.wish_list);
    }
}
