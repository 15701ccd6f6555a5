// Stand-in for the KSYun streamer SDK's camera handle (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): what the preview view asks of the open camera to focus where it is touched.
package com.ralviria.recordlib.service.util;

import android.graphics.Rect;
import android.hardware.Camera;

@SuppressWarnings("deprecation")
public interface CameraHandle {
    Camera getCamera();

    void cancelFocus();

    void setFocusArea(Rect area);

    void startFocus();
}
