/*
 * Handles the result dialog's negative button by dismissing the dialog first and then forwarding
 * the click to the dialog's negative listener, if one is set.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final ShakeResultDialog dialog;

    NegativeClickListener(ShakeResultDialog dialog) {
        this.dialog = dialog;
     }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if(this.dialog.negativeClickListener != null) {
            this.dialog.negativeClickListener.onClick(view);
        }

    }
}
