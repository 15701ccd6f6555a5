/*
 * Handles the reply to the invoice submit sent by ReceiptDialog, using that dialog's context to
 * manage the loading indicator.
 */
package com.mia.miababy.module.shopping.checkout2;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;

final class ReceiptSubmitCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ReceiptDialog dialog;

    ReceiptSubmitCallback(ReceiptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // The listener is optional, so it is null-checked; the dialog is dismissed on success
        // whether or not one is set.
        if(this.dialog.listener != null) {
            this.dialog.listener.onBalanceSelected();
        }
        this.dialog.dismiss();
    }

    @Override
    public final void onStart() {
        // The loading indicator from submit is dismissed once the answer or error arrives.
        super.onStart();
        ((BaseActivity)this.dialog.context).dismissProgressLoading();

    }

}
