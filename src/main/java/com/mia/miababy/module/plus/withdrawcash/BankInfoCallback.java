/*
 * Handles the bank info response for BindBankCardActivity. A non-null result's content is stored
 * in the activity's bankInfo field, and the activity's static showBindBankInfo then renders it.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusDrawCashBindBankDTO;

// Anonymous ResponseCallback for bank info request
final class BankInfoCallback extends ApiCallbacks.ResponseCallback {
    final BindBankCardActivity activity;

    BankInfoCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onData(BaseDTO result) {
        PlusDrawCashBindBankDTO dto = (PlusDrawCashBindBankDTO) result;
        super.onData(dto);
        // A null result skips both the store and the redraw, so whatever bankInfo the activity
        // already held stays in place.
        if (dto != null) {
            activity.bankInfo = dto.content;
            BindBankCardActivity.showBindBankInfo(activity);
        }
    }
}
