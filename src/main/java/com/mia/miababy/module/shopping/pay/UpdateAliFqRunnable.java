/*
 * Applies a chosen Huabei option to the pay method row. It closes the option dialog; then, if
 * hbInfo is set, it shows the instalment view with its notice and fee text and checks the row.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class UpdateAliFqRunnable implements Runnable {

    final PayMethodView payMethodView;

    UpdateAliFqRunnable(PayMethodView payMethodView) {
        this.payMethodView = payMethodView;
    }

    @Override
    public final void run() {
        if (this.payMethodView.hbInfoHolder != null) {
            this.payMethodView.hbInfoHolder.dismiss();
        }
        if (this.payMethodView.hbInfo != null) {
            this.payMethodView.fqView.setVisibility(View.VISIBLE);
            this.payMethodView.payCheckBox.setChecked(true);
            this.payMethodView.fqDate.setText(this.payMethodView.hbInfo.aliFqNotice);
            this.payMethodView.fqOtherPrice.setText(this.payMethodView.hbInfo.aliFqPoundAage);
            // The listener hears the option first and then the pay method; when the listener is
            // null, nothing is notified.
            if(this.payMethodView.listener != null){
                this.payMethodView.listener.onHbInfoSelected(this.payMethodView.hbInfo);
                this.payMethodView.listener.onPayMethodSelected(this.payMethodView.payMethod);
            }
        }
    }
}
