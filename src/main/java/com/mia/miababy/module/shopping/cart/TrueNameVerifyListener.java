package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

final class TrueNameVerifyListener implements DialogInterface.OnClickListener {

    final Context context;
    final int code;

    TrueNameVerifyListener(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Code 721 passes true to openCertify; any other code passes false.
        ActivityLauncher.openCertify(context, code == 721);
    }
}
