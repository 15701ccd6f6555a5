/*
 * Forwards a click on the result dialog's share button to the dialog's ShareListener, if set; it
 * runs from NegativeClickListener, after the dialog is already dismissed.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final ShakeResultDialog dialog;

    ShareClickListener(ShakeResultDialog dialog) {
        this.dialog = dialog;
     }

    @Override
    public final void onClick(View view) {
        if(this.dialog.shareListener != null) {
            this.dialog.shareListener.onShare();
        }

    }
}
