/*
 * Positive button of the delete confirmation: closes the dialog, then reports the held record id
 * through onImageDelete on the list view's image listener, skipped when no listener is set.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final SkinUserImageListView view;
    final String sourceId;

    ConfirmDeleteClickListener(SkinUserImageListView view, String sourceId) {
        this.view = view;
        this.sourceId = sourceId;
    }

    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        if (view.imageListener != null) {
            view.imageListener.onImageDelete(sourceId);
        }
    }
}
