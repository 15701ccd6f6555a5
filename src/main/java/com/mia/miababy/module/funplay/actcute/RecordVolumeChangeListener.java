package com.mia.miababy.module.funplay.actcute;

import android.widget.PopupWindow;

/** The tag page takes the volume as the record button's popup shows it; it adds nothing. */
final class RecordVolumeChangeListener implements RecordVolumeCallback {
    final PublishMengTagActivity activity;

    RecordVolumeChangeListener(PublishMengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(PopupWindow popup, int volume) {
    }
}
