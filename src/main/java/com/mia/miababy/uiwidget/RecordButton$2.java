/*
 * Dismiss listener for the recording popup. Whenever the popup closes, including from an outside
 * touch, it stops the polling thread and the recorder.
 */
package com.mia.miababy.uiwidget;

import android.widget.PopupWindow;

class RecordButton$2 implements PopupWindow.OnDismissListener {
    final RecordButton recordButton;

    RecordButton$2(RecordButton recordButton) {
        this.recordButton = recordButton;
    }

    @Override
    public void onDismiss() {
        this.recordButton.stopRecording();
    }
}
