/*
 * Handles the reply to a request that resolves a target item for ProductBuyDialogSpu, then opens
 * an item through the dialog's buttonListener.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductItemIdDTO;
import com.mia.miababy.model.ProductItemIdInfo;

final class ItemIdCallback extends ApiCallbacks.ResponseCallback {
    final ProductBuyDialogSpu dialog;

    ItemIdCallback(ProductBuyDialogSpu dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // On data, the resolved target_item_id and item_type are opened. If the content is null,
        // nothing happens.
        ProductItemIdInfo itemIdInfo = ((ProductItemIdDTO) baseDTO).content;
        if (itemIdInfo != null) {
            this.dialog.buttonListener.onUrlClick(itemIdInfo.target_item_id, itemIdInfo.item_type);
        }
    }

    /**
     * An alert is treated like a network error, so both fall back to the selected item below.
     */
    @Override
    public final void onAlert(BaseDTO baseDTO) {
        onError(null);
    }

    @Override
    public final void onError(VolleyError error) {
        // The fallback opens the currently selected sale item by its own id and type. It does
        // nothing when no item is selected.
        if (this.dialog.mSelectedSaleItem != null) {
            this.dialog.buttonListener.onUrlClick(this.dialog.mSelectedSaleItem.item_id, this.dialog.mSelectedSaleItem.item_type);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
