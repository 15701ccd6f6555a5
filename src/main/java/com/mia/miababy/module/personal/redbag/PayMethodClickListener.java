/*
 * Handles clicks on a red-bag pay method row by checking the row's box and telling the row's
 * selection listener its pay method.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

final class PayMethodClickListener implements View.OnClickListener {
    final RedBagPayMethodView view;

    PayMethodClickListener(RedBagPayMethodView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click on a row that is already checked does nothing, so the listener fires only when
        // this method becomes selected.
        if (!this.view.selectCheckBox.isChecked()) {
            this.view.selectCheckBox.setChecked(true);
            if (this.view.paySelectedListener != null) {
                this.view.paySelectedListener.onPaySelected(this.view.payMethod);
            }
        }
    }
}
