/*
 * Selects the clicked pay method row and tells the row's listener. The Huabei method only becomes
 * selected once hbInfo holds an instalment option; until then, the click opens the instalment
 * dialog instead.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class PayMethodClickListener implements View.OnClickListener {

    final PayMethodView payMethodView;

    PayMethodClickListener(PayMethodView payMethodView) {
        this.payMethodView = payMethodView;
    }

    @Override
    public final void onClick(View v) {
        // A row that is already checked ignores the click, so the listener is not told twice.
        if (payMethodView.payCheckBox.isChecked()) {
            return;
        }
        if (payMethodView.payMethod == PayMethodView.PayMethod.AliHuabei) {
            if (payMethodView.hbInfo != null) {
                payMethodView.payCheckBox.setChecked(true);
                payMethodView.fqView.setVisibility(View.VISIBLE);
                if (payMethodView.listener != null) {
                    payMethodView.listener.onPayMethodSelected(payMethodView.payMethod);
                }
            } else {
                if (payMethodView.hbInfoHolder == null) {
                    // The dialog is built once and reused on later clicks; when there are no
                    // options, it is built but not shown.
                    payMethodView.hbInfoHolder = new AlipayHbDialog(payMethodView.context);
                }
                if (payMethodView.alipayFqList != null && !payMethodView.alipayFqList.isEmpty()) {
                    // show() must come before setData, because the dialog's list view is only
                    // looked up in onCreate.
                    payMethodView.hbInfoHolder.show();
                    payMethodView.hbInfoHolder.setData(payMethodView.alipayFqList, payMethodView, payMethodView.selectedIndex);
                }
            }
            return;
        }
        payMethodView.payCheckBox.setChecked(true);
        if (payMethodView.listener != null) {
            payMethodView.listener.onPayMethodSelected(payMethodView.payMethod);
        }
    }
}
