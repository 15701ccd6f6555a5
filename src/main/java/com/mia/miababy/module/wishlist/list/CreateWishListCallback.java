package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishListCreateResult;

/**
 * Answer to /wish/create/: the dialog closes and hands the new wish list on; the button comes
 * back either way.
 */
final class CreateWishListCallback extends ApiCallbacks.ResponseCallback<WishListCreateResult> {
    final WishListDialog dialog;

    CreateWishListCallback(WishListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseDTO result) {
        dialog.confirmButton.setEnabled(true);
        super.onSuccess(result);
    }

    @Override
    public void onData(WishListCreateResult result) {
        dialog.dismiss();
        dialog.onCreateSuccess(result.result.wish_list);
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
