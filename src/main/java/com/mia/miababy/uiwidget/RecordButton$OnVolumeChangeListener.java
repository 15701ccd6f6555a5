/*
 * Receives each nonzero volume reading along with the recording popup.
 */
package com.mia.miababy.uiwidget;

import android.widget.PopupWindow;

public interface RecordButton$OnVolumeChangeListener {


        public void onVolumeChange(PopupWindow dialog, int value);


}
