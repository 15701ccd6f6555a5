package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Answer to one of WishListDialog's requests: the dialog's button comes back whatever the answer.
 */
abstract class WishListDialogCallback<T extends BaseDTO> extends ApiCallbacks.ResponseCallback<T> {
    final WishListDialog dialog;

    WishListDialogCallback(WishListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseDTO result) {
        dialog.confirmButton.setEnabled(true);
        super.onSuccess(result);
    }

    @Override
    public void onAlert(BaseDTO result) {
        super.onAlert(result);
        dialog.confirmButton.setEnabled(true);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        super.onError(error);
        dialog.confirmButton.setEnabled(true);
    }
}
