// Stand-in for the KSYun streamer SDK's camera exception (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the device's camera could not be opened.
package com.ralviria.recordlib.service.streamer.camera;

public class CameraHardwareException extends Exception {
    public CameraHardwareException(Throwable cause) {
        super(cause);
    }
}
