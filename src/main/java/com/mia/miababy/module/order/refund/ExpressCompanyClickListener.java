/*
 * Handles a pick from the courier list dialog. companyNames and companyCodes are parallel arrays
 * read at the dialog's which position, so both must line up with the list shown.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;
import android.view.View;

/**
 * 点击物流公司之后的监听器
 *
 */
final class ExpressCompanyClickListener implements DialogInterface.OnClickListener {

    ExpressCompanyClickListener(ReturnExpressInfoActivity activity, String [] companyNames,
                                       String [] companyCodes) {
        this.activity = activity;
        this.companyNames = companyNames;
        this.companyCodes = companyCodes;
    }

    final ReturnExpressInfoActivity activity;
    final String [] companyNames;
    final String [] companyCodes;

    public final void onClick(DialogInterface dialog, int which) {
        // The name goes into the visible field and the matching code into expressCompanyId, which
        // later steps read.
        activity.expressNameEdit.getEditText().setText(companyNames[which]);
        activity.expressCompanyId = companyCodes[which];
        // Only the code "10000" shows the extra line and the extra name input; any other pick
        // hides them again.
        activity.otherLine.setVisibility("10000".equals(activity.expressCompanyId) ? View.VISIBLE : View.GONE);
        activity.otherExpressNameEdit.setVisibility("10000".equals(activity.expressCompanyId) ? View.VISIBLE : View.GONE);
    }
}
