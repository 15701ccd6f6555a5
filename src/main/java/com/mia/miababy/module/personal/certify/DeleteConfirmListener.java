/*
 * Confirm button handler for deleting an ID card. It dismisses the dialog, then calls the delete
 * API with the card's id and a DeleteCallback that can reach both the card and the item listener.
 */
package com.mia.miababy.module.personal.certify;

import android.content.DialogInterface;

import com.mia.miababy.api.CertifyApi;
import com.mia.miababy.model.IDcard;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final IDcard card;
    final CertifyListItemListener listener;

    DeleteConfirmListener(CertifyListItemListener certifyItemActionHandler, IDcard iDcard) {
        this.listener = certifyItemActionHandler;
        this.card = iDcard;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        CertifyApi.deleteIdCard(this.card.id, new DeleteCallback(this));
    }
}
