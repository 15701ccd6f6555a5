package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * Alert that explains a product's commission; the product views pass the text to show.
 */
public final class CommissionDialog {

    private CommissionDialog() {
    }

    public static void show(Context context, String message) {
        MYAlertDialog dialog = new MYAlertDialog(context);
        dialog.setMessage(message);
        dialog.setSingleButton(R.string.i_know, null);
        dialog.show();
    }
}
