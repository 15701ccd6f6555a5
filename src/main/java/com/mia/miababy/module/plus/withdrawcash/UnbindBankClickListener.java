/*
 * Confirm handler for unbinding a bank card. It sends the unbind request with no parameters and
 * routes the reply to UnbindBankResponseHandler. It dismisses the dialog without waiting for the
 * reply.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.DialogInterface;

import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.BaseDTO;

final class UnbindBankClickListener implements DialogInterface.OnClickListener {

    final WithDrawCashToBankActivity activity;

    UnbindBankClickListener(final WithDrawCashToBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Passing this listener lets the response handler reach the activity through it.
        PlusApi.getHostWithParams("/extractcash/submitUnBindUserBank/", BaseDTO.class, new UnbindBankResponseHandler(this), new BaseApi.ApiParam[0]);
        dialog.dismiss();
    }

}
