/*
 * Feeds the sale info reply into ProductBuyDialogSpu and drives its page loading view. Content is
 * shown when the request starts, the network error state on failure, and the empty state with the
 * server's message on an alert. Loaded content goes to onSaleInfoLoaded.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductSaleInfoDTO;

final class SaleInfoCallback extends ApiCallbacks.ResponseCallback {
    final ProductBuyDialogSpu dialog;

    SaleInfoCallback(ProductBuyDialogSpu dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onData(BaseDTO result) {
        // The result is cast to ProductSaleInfoDTO, so this callback fits only the sale info
        // request.
        ProductSaleInfoDTO dto = (ProductSaleInfoDTO)result;
        this.dialog.onSaleInfoLoaded(dto.content);
    }

    @Override
    public final void onError(VolleyError error) {
        this.dialog.mPageLoading.showNetworkError();
    }

    @Override
    public final void onStart() {
        this.dialog.mPageLoading.showContent();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        this.dialog.mPageLoading.setEmptyText(baseDTO.msg);
        this.dialog.mPageLoading.showEmpty();
    }
}
