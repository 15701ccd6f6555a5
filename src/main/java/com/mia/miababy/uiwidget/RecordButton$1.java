/*
 * Handler given to the MP3Recorder that relays its status codes to the button. A negative code
 * cancels through cancelRecordNan and marks the button as failed. Codes 1 and 4 call
 * onRecordStart, code 2 calls onFinishedRecordChange, and other codes are ignored.
 */
package com.mia.miababy.uiwidget;

import android.os.Handler;
import android.os.Message;

class RecordButton$1 extends Handler {
    final RecordButton recordButton;

    RecordButton$1(RecordButton recordButton) {
        this.recordButton = recordButton;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what < 0) {
            this.recordButton.cancelRecordNan();
            // Set after the cancel so that the later finger lift does not finish or cancel a
            // second time.
            this.recordButton.isException = true;
        } else {
            switch (message.what) {
                case 1:
                case 4:
                    if (this.recordButton.mFinishedListerer != null)
                        this.recordButton.mFinishedListerer.onRecordStart();
                    break;
                case 2:
                    if (this.recordButton.mFinishedListerer != null)
                        this.recordButton.mFinishedListerer.onFinishedRecordChange();
                    break;
                default:
                    break;
            }
        }
    }
}
