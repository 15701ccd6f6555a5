/*
 * Positive-button handler for showCallDialog that passes the stored context and number to
 * AppUtils.dialPhone. It does not cancel or dismiss the dialog itself.
 */
package com.mia.miababy.module.account.register;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.utils.AppUtils;

final class PhoneCallListener implements DialogInterface.OnClickListener {

    final Context context;
    final String phone;

    PhoneCallListener(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.dialPhone(context, phone);
    }
}
