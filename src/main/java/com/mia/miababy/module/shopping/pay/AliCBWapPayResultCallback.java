/*
 * Receives the server's answer to a payment check and closes the pay activity with it. A true
 * answer goes back to the caller as RESULT_OK and anything else as RESULT_CANCELED, with the
 * activity's own intent as the result data.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChoosePromotion;

final class AliCBWapPayResultCallback extends ApiCallbacks.ResponseCallback<ChoosePromotion> {

    final AliCBWapPayActivity activity;

    AliCBWapPayResultCallback(AliCBWapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ChoosePromotion data = (ChoosePromotion) baseDTO;

        // content is a boxed Boolean, so both null and false lead to RESULT_CANCELED.
        if (data.content != null && data.content) {
            this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
        } else {
            this.activity.setResult(Activity.RESULT_CANCELED, this.activity.getIntent());
        }

        // finish runs on both branches, so the activity closes whatever the answer was.
        this.activity.finish();
    }

}
