package com.mia.miababy.module.funplay.actcute;

import android.widget.PopupWindow;

/**
 * Each volume reading of a recording, with the popup that shows it.
 */
interface RecordVolumeCallback {
    void onVolumeChanged(PopupWindow popup, int volume);
}
