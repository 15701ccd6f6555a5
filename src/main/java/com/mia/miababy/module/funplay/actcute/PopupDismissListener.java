package com.mia.miababy.module.funplay.actcute;

import android.widget.PopupWindow;

/**
 * However the volume popup goes away, recording stops.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RecordButton button;

    PopupDismissListener(RecordButton button) {
        this.button = button;
    }

    @Override
    public void onDismiss() {
        button.releaseRecording();
    }
}
