/*
 * Handles the reply to the payer-info update that IdentifyInfoDialog sends. It reads the dialog's
 * package-visible context and listener.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;

final class UpdatePayerInfoCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final IdentifyInfoDialog dialog;

    UpdatePayerInfoCallback(IdentifyInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        this.dialog.dismiss();
        // The listener comes from the item holder; in the activity it reloads the order list.
        this.dialog.listener.onSubmitSuccess();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((BaseActivity) this.dialog.context).dismissProgressLoading();
    }
}
