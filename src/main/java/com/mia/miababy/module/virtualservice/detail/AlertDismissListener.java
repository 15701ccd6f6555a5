package com.mia.miababy.module.virtualservice.detail;

import android.content.DialogInterface;

final class AlertDismissListener implements android.content.DialogInterface.OnClickListener {
    final BuyNowCallback buyNowCallback;

    AlertDismissListener(BuyNowCallback buynowcallback) {
        buyNowCallback = buynowcallback;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
    }
}
