/*
 * Handles the reply to a red bag claim in RoomActivity. A success reply and an alert reply both
 * clear the stored red bag id and hide the red bag view. Each then shows a result dialog, with the
 * amount on success or the alert text on an alert.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveGetRedBagDTO;
import com.mia.miababy.module.live.view.LiveRedBagResultDialog;

final class RedBagReceiveCallback extends ApiCallbacks.ResponseCallback<LiveGetRedBagDTO> {

    final RoomActivity activity;

    RedBagReceiveCallback(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Enables the red bag view again as soon as the base callback reaches this stage.
        this.activity.redBagView.setEnabled(true);
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onData(LiveGetRedBagDTO dto) {
        RoomActivity.clearRedBagId(this.activity);
        this.activity.redBagView.setVisibility(View.INVISIBLE);
        // The dialog is skipped while the activity is finishing, because it needs a live window;
        // the id is cleared and the view hidden either way.
        if(!this.activity.isFinishing()){
            LiveRedBagResultDialog dialog = new LiveRedBagResultDialog(this.activity);
            dialog.setSuccessMessage(dto.tip.format, dto.tip.amount);
            dialog.show();
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        RoomActivity.clearRedBagId(this.activity);
        this.activity.redBagView.setVisibility(View.INVISIBLE);
        if(!this.activity.isFinishing()){
            LiveRedBagResultDialog dialog = new LiveRedBagResultDialog(this.activity);
            dialog.setFailureTip(data.alert);
            dialog.show();
        }
    }

}
