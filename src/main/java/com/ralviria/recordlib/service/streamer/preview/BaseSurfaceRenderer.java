/*
 * Base GLSurfaceView renderer that owns one input texture, keeps an image filter sized to the
 * display, and on every frame passes the input texture to an OutputListener, keeping the texture
 * it returns in outputTexture for subclasses to draw. configure must run before the GL thread
 * calls onSurfaceCreated, because configure creates the MatrixHelper that onSurfaceCreated
 * initialises. onSurfaceChanged writes the surface size into the static CameraSharedData display
 * fields, and onDrawFrame reads it back from there. Subclasses extend onDrawFrame to do the actual
 * drawing after this class has run the callback.
 */
package com.ralviria.recordlib.service.streamer.preview;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.hardware.filter.BitmapTextureFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.BackgroundImageFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.BackgroundImageFilter2;
import com.ralviria.recordlib.service.hardware.ksyfilter.VaryingFilterDrawer;
import com.ralviria.recordlib.service.hardware.ksyfilter.WaterMarkDrawer;
import com.ralviria.recordlib.service.hardware.matrix.MatrixHelper;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.streamer.OutputListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseSurfaceRenderer extends VaryingFilterDrawer implements GLSurfaceView.Renderer {
    protected KSYStreamerConfig                config;
    /**
     * Input texture ID shared with the SurfaceTexture.
     */
    protected int                              textureId;

    /**
     * Input transformation matrix from SurfaceTexture.
     */
    protected final float[]                    transformMatrix = new float[16];

    /**
     * Texture transformation helper.
     */
    protected MatrixHelper                     matrixHelper;
    /**
     * Texture rendering constraints.
     */
    protected int                              targetWidth;
    /**
     * Both target sizes are copied from CameraSharedData once in configure; later changes there
     * are not picked up here.
     */
    protected int                              targetHeight;

    /**
     * Counts onDrawFrame calls since the last onSurfaceCreated, which resets it to zero.
     */
    protected int                              frameCount;
    protected boolean                          needsSetup;
    protected OutputListener         callback;
    protected KSYImageFilter                   imageFilter;

    /**
     * Volatile so that a flag set from a non-GL thread is seen by whichever thread reads it
     * through the getters.
     */
    protected volatile boolean                 previewing;
    protected volatile boolean                 mirrored;


    /**
     * The three background filters are released and set to null by release, so a second release
     * call skips them.
     */
    protected BackgroundImageFilter   firstFilter;
    protected BackgroundImageFilter   secondFilter;
    protected BackgroundImageFilter2 extraFilter;
    // texture returned by the callback; -10 until the callback has produced one
    public int outputTexture = -10;


    public BaseSurfaceRenderer() {
        waterMarkDrawer = new WaterMarkDrawer();
    }

    /**
     * Resets textureId to -1 and builds a fresh MatrixHelper, which onSurfaceCreated later
     * initialises.
     */
    protected void configure(KSYStreamerConfig streamerConfig) {
        textureId = -1;
        config = streamerConfig;
        targetWidth = CameraSharedData.targetWidth;
        targetHeight = CameraSharedData.targetHeight;
        needsSetup = false;
        matrixHelper = new MatrixHelper();
    }

    public void setCallback(OutputListener callback) {
        this.callback = callback;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * True once a callback is set and the texture it last returned differs from the input texture;
     * subclasses then draw outputTexture instead of textureId.
     */
    public boolean isReady() {
        return this.callback != null &&  this.textureId != outputTexture;
    }


    /**
     * imageFilter and waterMarkDrawer are released but kept, unlike the three background filters,
     * which are nulled.
     */
    public void release() {
        if (imageFilter != null) {
            imageFilter.release();
        }
        if (waterMarkDrawer != null) {
            waterMarkDrawer.release();
        }
        if (null != this.extraFilter) {
            this.extraFilter.release();
            this.extraFilter = null;
        }
        if (null != this.firstFilter) {
            this.firstFilter.release();
            this.firstFilter = null;
        }
        if (null != this.secondFilter) {
            this.secondFilter.release();
            this.secondFilter = null;
        }
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public BackgroundImageFilter2 getExtraFilter() {
        return extraFilter;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isMirrored() {
        return mirrored;
    }


    @Override
    public void onDrawFrame(GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Replaces the filter when the inherited changing flag is set or none exists yet, then
        // sizes the new one to the current display before use.
        if (this.changing || imageFilter == null) {
            imageFilter = changeFilter(imageFilter, 0);
            imageFilter.onOutputSizeChanged(CameraSharedData.displayWidth, CameraSharedData.displayHeight);
        }
        frameCount++;
        if (this.callback != null) {
            // Runs after the filter swap and before any subclass drawing, so the callback's result
            // is ready for the subclass in the same frame.
            this.outputTexture = this.callback.onDrawFrame(this.textureId, CameraSharedData.displayWidth, CameraSharedData.displayHeight);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        Log.d("BaseSurfaceRenderer", "onSurfaceChanged " + width + "x" + height);
        // Stored before the callback and filter are notified, so the next onDrawFrame uses the new
        // size.
        CameraSharedData.displayHeight = height;
        CameraSharedData.displayWidth = width;
        if (callback != null) {
            callback.onSurfaceChanged(width, height);
        }
        if (null != imageFilter) {
            imageFilter.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // GL resources from an earlier context are gone here, so the filter, texture and watermark
        // are rebuilt, and the frame count and outputTexture are reset.
        BitmapTextureFilter.init();
        matrixHelper.init();
        imageFilter = changeFilter(imageFilter, 0);
        this.textureId = GlUtil.createTexture();
        frameCount = 0;
        outputTexture = -10;
        if (callback != null) {
            // Reports the camera preview size, not the display size; the display size follows
            // later in onSurfaceChanged.
            callback.onSurfaceChanged(CameraSharedData.previewWidth, CameraSharedData.previewHeight);
        }

        if (waterMarkDrawer != null){
            waterMarkDrawer.init();
        }
    }
}
