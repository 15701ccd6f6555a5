/*
 * Sends the delete request for the header's current baby when a dialog button is pressed, and
 * passes the reply to DeleteBabyCallback.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.DialogInterface;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;

final class DeleteBabyConfirmListener implements DialogInterface.OnClickListener {
    final YuerGrowthRecordHeader recordHeader;

    DeleteBabyConfirmListener(YuerGrowthRecordHeader recordHeader) {
        this.recordHeader = recordHeader;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The header's babyInfo must already be set, since its id is read when the button is
        // pressed.
        UserApi.deleteBaby(UserSession.getUserId(), this.recordHeader.babyInfo.id, new DeleteBabyCallback(this));
    }
}
