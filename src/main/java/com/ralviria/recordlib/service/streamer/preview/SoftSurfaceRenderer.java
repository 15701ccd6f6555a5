/*
 * Connects a camera SurfaceTexture to a GLSurfaceView: frame-available events are posted to a
 * private HandlerThread, which asks the view to render, and the GL thread then latches the new
 * image and draws it. The SurfaceTexture is created lazily on that thread through message 3 once
 * onSurfaceCreated has made textureId. On a later surface creation, the existing SurfaceTexture is
 * detached and attached to the new texture instead. setGlView must be called before the first
 * frame arrives, because handleFrameAvailable calls requestRender on it. release stops the thread,
 * frees the SurfaceTexture and filters, then calls the listener's onRelease.
 */
package com.ralviria.recordlib.service.streamer.preview;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralviria.recordlib.service.core.CameraStreamer;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SoftSurfaceRenderer extends BaseSurfaceRenderer implements SurfaceTexture.OnFrameAvailableListener {

    private GLSurfaceView     glView;
    /**
     * Becomes true only when a new SurfaceTexture is created; frames that arrive earlier are
     * dropped by handleFrameAvailable.
     */
    private boolean           surfaceReady     = false;
    private HandlerThread     renderThread     = new HandlerThread("SurfaceRender");
    private RenderHandler     renderHandler;
    private CameraStreamer    streamer;
    private SurfaceTexture    surfaceTexture;

    /**
     * The worker thread is started here, so each instance owns a running looper until release
     * quits it.
     */
    public SoftSurfaceRenderer(CameraStreamer streamer) {
        configure(streamer.getConfig());
        this.streamer = streamer;
        renderThread.start();
        renderHandler = new RenderHandler(this, renderThread.getLooper());
    }

    private void handleFrameAvailable(SurfaceTexture _surface) {
        if (!surfaceReady) {
            Log.i("SoftSurfaceRenderer", "Ignoring available frame, not ready");
            return;
        }

        // A mismatch is only logged; a render is still requested.
        if (!_surface.equals(this.surfaceTexture)) {
            Log.w("SoftSurfaceRenderer",
                    "SurfaceTexture from OnFrameAvailable does not match saved SurfaceTexture!");
        }

        this.glView.requestRender();
    }

    private void createSurfaceTexture() {
        if (this.surfaceTexture != null) {
            // Moves the existing SurfaceTexture onto the new textureId, keeping the same object
            // and listener; surfaceReady and runOnWorker are not touched again on this path.
            this.surfaceTexture.detachFromGLContext();
            this.surfaceTexture.attachToGLContext(textureId);
            Log.i("SoftSurfaceRenderer", " SurfaceTexture created. pre mSurfaceTexture!=null");
        } else {
            surfaceTexture = new SurfaceTexture(textureId);
            Log.i("SoftSurfaceRenderer", " SurfaceTexture created. pre setOnFrameAvailableListener");
            surfaceTexture.setOnFrameAvailableListener(this);
            surfaceReady = true;
            // Runs only on first creation, after the listener is registered and surfaceReady is
            // set, so frames from this point on reach the view.
            streamer.runOnWorker();
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    public SoftSurfaceRenderer setGlView(GLSurfaceView glView) {
        this.glView = glView;
        return this;
    }

    @Override
    public void release() {
        // Quitting the thread and clearing the queue first keeps pending frame or create messages
        // from touching the SurfaceTexture after it is released.
        this.renderThread.quit();
        this.renderHandler.removeCallbacksAndMessages(null);
        // Skipped if surfaceTexture was never created.
        if (surfaceTexture != null) {
            try {
                // Latches any pending frame before release; a failure here is logged and release
                // continues.
                surfaceTexture.updateTexImage();
            } catch (RuntimeException e) {
                Log.w("SoftSurfaceRenderer", "updateTexImage failed on release");
            }
            surfaceTexture.release();
            surfaceTexture = null;
        }
        super.release();
        Log.i("SoftSurfaceRenderer", "release... complete.");
        if (this.callback != null) {
            this.callback.onRelease();
        }
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // The callback in super.onDrawFrame runs before updateTexImage, so it sees the image
        // latched on the previous frame.
        super.onDrawFrame(unused);
        if (this.surfaceTexture != null) {
            try {
                this.surfaceTexture.updateTexImage();
                this.surfaceTexture.getTransformMatrix(this.transformMatrix);
                if (this.isReady()) {
                    // The SurfaceTexture's transform matrix goes through MatrixHelper before
                    // drawing; any exception in this block is logged and the frame is skipped.
                    imageFilter.draw(outputTexture, this.matrixHelper.transform(this.transformMatrix));
                } else {
                    imageFilter.draw(textureId, this.matrixHelper.transform(this.transformMatrix));
                }

                if (waterMarkDrawer != null) {
                    waterMarkDrawer.draw();
                }

            } catch (Exception err) {
                Log.e("SoftSurfaceRenderer", "updateTexImage failed");
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surface) {
        // Posting code 2 moves the work from the thread that delivers frames onto the render
        // thread.
        this.renderHandler.sendMessage(renderHandler.obtainMessage(2, surface));
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        super.onSurfaceCreated(unused,config);
        // An existing SurfaceTexture is reattached here on the GL thread; otherwise message 3 asks
        // the render thread to create it once textureId is valid.
        if (this.surfaceTexture != null) {
            try {
                createSurfaceTexture();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            this.renderHandler.sendMessage(renderHandler.obtainMessage(3));
        }
        if (this.callback != null) {
            this.callback.onSurfaceCreated();
        }
    }

    private static class RenderHandler extends Handler {
        /**
         * Weak, so pending messages do not keep the renderer alive; if it has been collected,
         * messages are dropped with a warning.
         */
        private WeakReference rendererRef;

        public RenderHandler(SoftSurfaceRenderer renderer, Looper looper) {
            super(looper);
            rendererRef = new WeakReference<>(renderer);
        }

        @Override
        public void handleMessage(Message inputMessage) {
            int what = inputMessage.what;
            Object obj = inputMessage.obj;
            SoftSurfaceRenderer renderer = (SoftSurfaceRenderer) this.rendererRef.get();
            if (renderer == null) {
                Log.w("SoftSurfaceRenderer", "EncoderHandler.handleMessage: encoder is null");
                return;
            }

            switch (what) {
                case 2:
                    renderer.handleFrameAvailable((SurfaceTexture) obj);
                    break;
                case 3:
                    try {
                        renderer.createSurfaceTexture();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Only codes 2 and 3 are sent by this class; any other code throws on the
                    // render thread.
                    throw new RuntimeException("Unexpected msg what=" +String.valueOf(what));
            }
        }
    }
}
