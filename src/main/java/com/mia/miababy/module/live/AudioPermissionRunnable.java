/*
 * Shows a single-button dialog with the audio permission message from resources; its button is
 * handled by AudioPermissionSettingsClickListener, which opens the app's system settings page.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class AudioPermissionRunnable implements Runnable {

    final LiveActivity activity;

    AudioPermissionRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MYAlertDialog deleteDialog = new MYAlertDialog(this.activity,
                this.activity.getString(R.string.live_audio_permission_content));
        deleteDialog.setSingleButton("去设置", new AudioPermissionSettingsClickListener(this));
        deleteDialog.show();
    }

}
