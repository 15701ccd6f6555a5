package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class CartDialogs {

    public static void showSingleButtonDialog(Context context, String message, boolean cancelable, DialogInterface.OnClickListener listener) {
        MYAlertDialog alertDialog = new MYAlertDialog(context, R.string.tips);
        alertDialog.setMessage(message);
        // The dialog is made non-dismissable only when cancelable is false.
        if (!cancelable) {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
        // The caller's listener is the only handler for the button, so any dismissal or follow-up
        // action must happen in that listener, as CartLinkDialogClickListener does.
        alertDialog.setSingleButton(R.string.shopping_cart_I_get_it, listener);
        alertDialog.show();
    }
}
