/*
 * Handles messages from the polling thread on the thread that created the handler in the button's
 * init. -99 cancels through cancelRecordNan, and -1 finishes the recording once. Any other code
 * goes to the volume listener and sets the popup meter level. The button is held only through a
 * weak reference.
 */
package com.mia.miababy.uiwidget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 用于显示音量信号的Handler
 *
 */
class RecordButton$ShowVolumeHandler extends Handler {
    private final WeakReference<RecordButton> mOuterInstance;

    public RecordButton$ShowVolumeHandler(RecordButton outerActivity) {
        this.mOuterInstance = new WeakReference<>(outerActivity);
    }

    @Override
    public void handleMessage(Message message) {
        RecordButton recordButton = this.mOuterInstance.get();
        if (message.what == -99) 
        	 recordButton.cancelRecordNan();
        else     
            if (message.what == -1) { 
            	// overend stops a second finish, and it also makes the later finger lift do
            	// nothing.
            	if (!recordButton.overend) {
            		recordButton.overend = true;
            		recordButton.finishRecord();
                }
            }
            else if (recordButton.mVolumeListener != null) { 
        		recordButton.mVolumeListener.onVolumeChange(recordButton.mRecordDialog, message.what);
        		// The meter level is only updated when a volume listener is set.
        		recordButton.levellist.setLevel(message.what);
            }     
    }    
}
