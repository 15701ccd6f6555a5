/*
 * Receives the bound-bank lookup for the bank withdrawal screen. When the reply has content, it
 * stores that content on the activity and redraws the bank section.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusDrawCashBindBankDTO;

final class BindBankResponseHandler extends ApiCallbacks.ResponseCallback {

    final WithDrawCashToBankActivity activity;

    BindBankResponseHandler(final WithDrawCashToBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusDrawCashBindBankDTO dto = (PlusDrawCashBindBankDTO) data;
        super.onData(dto);
        // A reply without content leaves the earlier bankInfo and its display as they were.
        if (dto.content != null) {
            activity.bankInfo = dto.content;
            activity.showBankInfo();
        }
    }

}
