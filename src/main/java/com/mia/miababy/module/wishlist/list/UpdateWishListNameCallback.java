package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.dto.BaseDTO;

/**
 * Answer to /wish/update/: the dialog closes and the wish list takes its new name; the button
 * comes back either way.
 */
final class UpdateWishListNameCallback extends WishListDialogCallback<BaseDTO> {
    final String name;

    UpdateWishListNameCallback(WishListDialog dialog, String name) {
        super(dialog);
        this.name = name;
    }

    @Override
    public void onData(BaseDTO result) {
        dialog.dismiss();
        dialog.onUpdateNameSuccess(name);
    }
}
