package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * The alerts of the comment and publish screens: a server refusal shown under a title, and
 * confirm dialogs (delete a label or product, bind the phone before commenting).
 */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    /** The server's alert text under the given title, with one button that closes it. */
    public static void show(Context context, BaseDTO dto, int titleRes) {
        MYAlertDialog dialog = new MYAlertDialog(context, titleRes);
        dialog.setMessage(dto.alert);
        dialog.setSingleButton(R.string.i_know, null);
        dialog.show();
    }

    public static void showLimitAlert(Context context, BaseDTO dto, int titleRes) {
        show(context, dto, titleRes);
    }

    public static void showAlert(Context context, BaseDTO dto, int titleRes) {
        show(context, dto, titleRes);
    }

    /** Title and message with cancel and confirm; confirm runs the listener. */
    public static void show(Context context, DialogInterface.OnClickListener confirmListener, String title, String message) {
        MYAlertDialog dialog = new MYAlertDialog(context, title);
        dialog.setMessage(message);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.confirm, confirmListener);
        dialog.show();
    }

    /** A message with buttons of the given texts; the confirm button runs the listener. */
    public static void show(Context context, DialogInterface.OnClickListener confirmListener, String message, String cancelText, String confirmText) {
        MYAlertDialog dialog = new MYAlertDialog(context);
        dialog.setMessage(message);
        dialog.setNegativeButton(cancelText, null);
        dialog.setPositiveButton(confirmText, confirmListener);
        dialog.show();
    }

    public static void showConfirm(Context context, DialogInterface.OnClickListener confirmListener, String message, String cancelText, String confirmText) {
        show(context, confirmListener, message, cancelText, confirmText);
    }
}
