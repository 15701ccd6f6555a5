package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class SecondKillCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
