/*
 * Makes a Surface the EGL window target of a SurfaceRenderer and keeps the Surface so it can be
 * bound again to a new EglCore or released.
 */
package com.ralviria.recordlib.service.hardware;

import android.view.Surface;

public class SurfacePreview extends SurfaceRenderer {

    private Surface previewSurface;

    public SurfacePreview(EglCore core, Surface surface) {
        super(core);
        setSurface(surface);
        this.previewSurface = surface;
    }

    /**
     * Rebinding swaps the EGL core and creates the window surface again on the same Surface.
     */
    public void setEglCore(EglCore eglCore) {
        if (previewSurface == null) {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        this.eglCore = eglCore;
        setSurface(previewSurface);
    }

    public void releaseResources() {
        // The EGL surface is released before the Surface it wraps.
        releaseEglSurface();
        if(previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
    }
}
