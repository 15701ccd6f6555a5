package com.mia.miababy.utils;

import android.app.Activity;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * The notice the server attaches to a paid order (pay-success tips' pre_education, e.g. how to transfer the rest):
 * shown in a dialog with a single confirm button.
 */
public final class PreEducationHelper {

    private PreEducationHelper() {
    }

    public static void show(Activity activity, String text) {
        MYAlertDialog dialog = new MYAlertDialog(activity);
        dialog.setMessage(text);
        dialog.setSingleButton(R.string.confirm, null);
        dialog.show();
    }
}
