package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * Answer to /wish/updateSummary/: the dialog closes and the product takes its new description;
 * the button comes back either way.
 */
final class UpdateProductDescriptionCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final WishListDialog dialog;
    final String summary;

    UpdateProductDescriptionCallback(WishListDialog dialog, String summary) {
        this.dialog = dialog;
        this.summary = summary;
    }

    @Override
    public void onSuccess(BaseDTO result) {
        dialog.confirmButton.setEnabled(true);
        super.onSuccess(result);
    }

    @Override
    public void onData(BaseDTO result) {
        dialog.dismiss();
        dialog.onUpdateDescriptionSuccess(summary);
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
