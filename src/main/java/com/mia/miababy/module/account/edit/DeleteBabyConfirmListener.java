/*
 * Runs when the user confirms deleting a baby. It sends the delete request for the signed-in user
 * and the item view's baby, and the callback reaches back through this listener to that view.
 */
package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;

final class DeleteBabyConfirmListener implements DialogInterface.OnClickListener {

    final BabyInfoItemView itemView;

    DeleteBabyConfirmListener(BabyInfoItemView itemview) {
        itemView = itemview;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UserApi.deleteBaby(UserSession.getUserId(), itemView.babyInfo.id, new DeleteBabyCallback(this));
    }
}
