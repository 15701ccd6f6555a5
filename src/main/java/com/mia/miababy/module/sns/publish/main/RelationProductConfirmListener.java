/*
 * Confirms removal of the related product: the view's bought record is passed to its listener's
 * onRemove, and then the dialog closes.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class RelationProductConfirmListener implements DialogInterface.OnClickListener {

    final PublishRelationProductView view;

    RelationProductConfirmListener(PublishRelationProductView view) {

        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.listener.onRemove(view.boughtRecord);
        dialog.dismiss();
    }
}
