/*
 * Handles the bank withdrawal submit reply. When the reply has content, it opens the success
 * screen with the arrival amount and tax formatted by NumberFormatter.format3, then finishes the
 * bank activity.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusDrawCashBankDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

final class DrawCashBankResponseHandler extends ApiCallbacks.ResponseCallback {

    final WithDrawCashToBankActivity activity;

    DrawCashBankResponseHandler(final WithDrawCashToBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusDrawCashBankDTO dto = (PlusDrawCashBankDTO) data;
        super.onData(dto);
        if (dto.content != null) {
            ActivityLauncher.openApplyCashSuccess(this.activity,
                    NumberFormatter.format3(dto.content.arrival_price),
                    NumberFormatter.format3(dto.content.taxation_price));
            this.activity.finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // In onStart this hides the progress indicator, clears the submitting flag and disables
        // the next button, so the button stays disabled once a submit has gone out.
        this.activity.dismissProgressLoading();
        this.activity.submitting = false;
        this.activity.mNextBtn.setEnabled(false);
    }

}
