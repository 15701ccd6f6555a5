/*
 * Negative button of the delete confirmation: it only dismisses the dialog, leaving the record and
 * the held list view untouched.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.DialogInterface;

final class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final SkinUserImageListView view;

    CancelDeleteClickListener(SkinUserImageListView view) {
        this.view = view;
    }

    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
