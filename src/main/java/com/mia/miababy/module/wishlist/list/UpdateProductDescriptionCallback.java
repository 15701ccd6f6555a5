package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.dto.BaseDTO;

/**
 * Answer to /wish/updateSummary/: the dialog closes and the product takes its new description;
 * the button comes back either way.
 */
final class UpdateProductDescriptionCallback extends WishListDialogCallback<BaseDTO> {
    final String summary;

    UpdateProductDescriptionCallback(WishListDialog dialog, String summary) {
        super(dialog);
        this.summary = summary;
    }

    @Override
    public void onData(BaseDTO result) {
        dialog.dismiss();
        dialog.onUpdateDescriptionSuccess(summary);
    }
}
