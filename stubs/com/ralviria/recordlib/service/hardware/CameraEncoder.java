// Stand-in for the KSYun streamer SDK's hardware camera encoder (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a camera and a MediaCodec encoder are a device; neither is opened here. It keeps its config and preview renderer; starting to encode sends nothing and reports KSYVIDEO_CODEC_OPEN_FAILED through StreamStatusEventHandler, as a stream that cannot be sent.
package com.ralviria.recordlib.service.hardware;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.VaryingFilterDrawer;
import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.streamer.OutputListener;
import com.ralviria.recordlib.service.streamer.RecorderConstants;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.util.CameraHandle;

@SuppressWarnings("deprecation")
public class CameraEncoder extends VaryingFilterDrawer implements CameraHandle {
    private KSYStreamerConfig config;
    private final PreviewRenderer previewRenderer;
    private boolean previewing;

    public CameraEncoder(KSYStreamerConfig config, MuxerSession muxer) {
        this.config = config;
        this.previewRenderer = new PreviewRenderer(this);
    }

    public KSYStreamerConfig getConfig() {
        return config;
    }

    public void reset(KSYStreamerConfig config) {
        this.config = config;
    }

    public PreviewRenderer getPreviewRenderer() {
        return previewRenderer;
    }

    public void setPreviewView(GLSurfaceView view) {
    }

    public void setPreviewFrameListener(OnPreviewFrameListener listener) {
    }

    public void setOutputListener(OutputListener listener) {
        previewRenderer.setCallback(listener);
    }

    /** No camera is open, so there is none to switch; the facing asked for is kept. */
    public void switchCamera() {
        CameraSharedData.isFrontCamera = !CameraSharedData.isFrontCamera;
    }

    public boolean toggleTorch(boolean on) {
        return false;
    }

    public boolean isCameraOpened() {
        return false;
    }

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    public void setTextureId(int textureId) {
    }

    public void onPreviewSurfaceChanged() {
    }

    public void setCameraEnabled(boolean enabled) {
    }

    public void setFilter(KSYImageFilter filter) {
    }

    public void removeFilter(KSYImageFilter filter) {
    }

    public void setExternalFilterEnabled(boolean enabled) {
    }

    public void setWatermark(Bitmap bitmap) {
    }

    public void setWatermark(Bitmap bitmap, float x, float y, float width, float height) {
    }

    public void setWatermark(Bitmap bitmap, float x, float y, float width, float height, float rotation) {
    }

    public void setFilterWatermark(Bitmap bitmap) {
    }

    public void setOrientation(int orientation) {
    }

    public void setPreviewMirror(boolean mirror) {
        previewRenderer.setMirrored(mirror);
    }

    public void setVideoSize(int width, int height) {
    }

    public void feedSurfaceTexture(SurfaceTexture texture, int textureId) {
    }

    public void feedRawFrame(byte[] frame, int size) {
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void startEncoding() {
        StreamStatusEventHandler.getInstance().emitEvent(RecorderConstants.KSYVIDEO_CODEC_OPEN_FAILED, 0, 0, null);
    }

    public void stopEncoding() {
    }

    public void pauseEncoding() {
    }

    public void resumeEncoding() {
    }

    public void pauseStreaming() {
    }

    public void release() {
        previewRenderer.release();
    }

    @Override
    public Camera getCamera() {
        return null;
    }

    @Override
    public void cancelFocus() {
    }

    @Override
    public void setFocusArea(Rect area) {
    }

    @Override
    public void startFocus() {
    }
}
