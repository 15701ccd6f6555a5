package com.mia.miababy.module.couponcenter;

import android.content.DialogInterface;

/**
 * Dialog button that dismisses the button's alert dialog.
 */
final class TipsConfirmClickListener implements DialogInterface.OnClickListener {

    final GouponClickBaseButton button;

    TipsConfirmClickListener(GouponClickBaseButton button) {
        this.button = button;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.button.alertDialog.dismiss();
    }
}
