/*
 * Exit dialog handler: the positive button passes the current room info to openRoomAndFinish, the
 * negative button only finishes the activity, and any other button does nothing.
 */
package com.mia.miababy.module.live;

import android.content.DialogInterface;

final class RoomExitClickListener implements DialogInterface.OnClickListener {

    final RoomActivity activity;

    RoomExitClickListener(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE){
            RoomActivity.openRoomAndFinish(this.activity, this.activity.roomInfo);
        } else if(which == DialogInterface.BUTTON_NEGATIVE){
            this.activity.finish();
        }
    }

}
