/*
 * Dialog button listener that closes the dialog and then, when a URL was given, opens it through
 * ActivityLauncher with the stored context.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.utils.ActivityLauncher;

final class CartLinkDialogClickListener implements DialogInterface.OnClickListener {

    final String url;
    final Context context;

    CartLinkDialogClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With a null or empty URL the click only closes the dialog.
        if (!TextUtils.isEmpty(url)) {
            ActivityLauncher.openUrl(context, url);
        }
    }
}
