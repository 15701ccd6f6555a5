package com.mia.miababy.module.sns.publish.other;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * The publishing screens' plain dialogs: a question to confirm, and a message to read.
 */
public final class DialogUtils {

    public static void showConfirmDialog(Activity activity, DialogInterface.OnClickListener confirmListener, String title, String message) {
        MYAlertDialog dialog = new MYAlertDialog(activity, title);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.confirm, confirmListener);
        dialog.setNegativeButton(R.string.cancel_btn, null);
        dialog.show();
    }

    public static void showAlertDialog(Activity activity, DialogInterface.OnClickListener confirmListener, String title, String message) {
        showConfirmDialog(activity, confirmListener, title, message);
    }

    public static void showMessage(Activity activity, int messageId) {
        MYAlertDialog dialog = new MYAlertDialog(activity);
        dialog.setMessage(messageId);
        dialog.setSingleButton(R.string.confirm, null);
        dialog.show();
    }
}
