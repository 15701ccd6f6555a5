package com.mia.miababy.module.wishlist.list;

import com.mia.commons.widget.MiaEditText;

/**
 * The back key in the wish-list dialog's input closes the dialog.
 */
final class DialogBackPressListener implements MiaEditText.OnBackPressListener {
    final WishListDialog dialog;

    DialogBackPressListener(WishListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBackPress() {
        dialog.dismiss();
    }
}
