/*
 * Process-wide static record of the camera preview size and rotation, the display size and the
 * activity orientation, with printInfo building a one-line summary for logs.
 */
package com.ralviria.recordlib.service.streamer.preview;

import java.io.Serializable;

public class CameraSharingData implements Serializable {

    private static final long serialVersionUID = 7690469988409615501L;


    public static int previewWidth;  // camera preview width
    public static int previewHeight; // camera preview height
    public static int previewDegrees; //camera preview degrees


    public static int displayWidth;
    public static int displayHeight;
    public static int activityOrientation;

    /**
     * Includes five of the six fields; activityOrientation is left out.
     */
    public static String printInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("CameraSharedData{");
        builder.append("previewWidth=").append(previewWidth).append(", ");
        builder.append("previewHeight=").append(previewHeight).append(", ");
        builder.append("previewDegrees=").append(previewDegrees).append(", ");
        builder.append("displayWidth=").append(displayWidth).append(", ");
        builder.append("displayHeight=").append(displayHeight);
        builder.append("}");
        return builder.toString();
    }
}
