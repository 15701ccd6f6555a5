// Stand-in for the KSYun streamer SDK's EGL window surface (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a renderer, not rebuilt here; it keeps the EGL core and the Surface it is to draw on, and draws nothing.
package com.ralviria.recordlib.service.hardware;

import android.view.Surface;

public class SurfaceRenderer {
    protected EglCore eglCore;
    private Surface surface;

    public SurfaceRenderer(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void releaseEglSurface() {
        surface = null;
    }
}
