// Stand-in for the KSYun streamer SDK's camera event listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): handed to each opened camera; the streamer needs no answer from it.
package com.ralviria.recordlib.service.streamer.camera;

public class CameraEventListener {
}
