package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Answer to /wish/update/: the dialog closes and the wish list takes its new name; the button
 * comes back either way.
 */
final class UpdateWishListNameCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final WishListDialog dialog;
    final String name;

    UpdateWishListNameCallback(WishListDialog dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public void onSuccess(BaseDTO result) {
        dialog.confirmButton.setEnabled(true);
        super.onSuccess(result);
    }

    @Override
    public void onData(BaseDTO result) {
        dialog.dismiss();
        dialog.onUpdateNameSuccess(name);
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
