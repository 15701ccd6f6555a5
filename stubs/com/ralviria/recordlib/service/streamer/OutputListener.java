// Stand-in for the KSYun streamer SDK's preview output listener (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): may process each preview texture (answering the texture to draw) and hears of the GL surface's life.
package com.ralviria.recordlib.service.streamer;

public interface OutputListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    int onDrawFrame(int textureId, int width, int height);

    void onRelease();
}
