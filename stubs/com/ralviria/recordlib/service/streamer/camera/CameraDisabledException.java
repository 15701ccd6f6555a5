// Stand-in for the KSYun streamer SDK's camera exception (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): the device's policy disables the camera, or it gives no parameters.
package com.ralviria.recordlib.service.streamer.camera;

public class CameraDisabledException extends Exception {
}
