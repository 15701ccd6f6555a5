package com.mia.miababy.module.wishlist.list;

import android.content.DialogInterface;

import com.mia.miababy.utils.KeyboardUtils;

/**
 * Once the wish-list dialog shows, its input takes the keyboard.
 */
final class DialogShowListener implements DialogInterface.OnShowListener {
    final WishListDialog dialog;

    DialogShowListener(WishListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        KeyboardUtils.showKeyboard(dialog.getContext(), dialog.inputEditText);
    }
}
