/*
 * Handles the result dialog's positive button by dismissing the dialog first and then forwarding
 * the click to the dialog's positive listener, if one is set.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final ShakeResultDialog dialog;

    PositiveClickListener(ShakeResultDialog dialog) {
        this.dialog = dialog;
     }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if(this.dialog.positiveClickListener != null) {
            this.dialog.positiveClickListener.onClick(view);
        }

    }
}
