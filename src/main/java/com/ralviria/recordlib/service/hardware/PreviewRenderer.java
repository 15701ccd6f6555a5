/*
 * Renders the camera preview to the on-screen GL surface for a CameraEncoder and reports render
 * events. Each frame runs the base draw, then, while the camera is open, emits a one-time
 * init-done event, updates or drops the watermark overlays, and draws the extra filter while
 * previewing. It then draws the current texture with the SurfaceTexture transform, draws the
 * watermark drawer and latches the next camera image. Surface callbacks pass the texture id and
 * size changes back to the encoder.
 */
package com.ralviria.recordlib.service.hardware;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.ralviria.recordlib.service.hardware.ksyfilter.BackgroundImageFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.BackgroundImageFilter2;
import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.streamer.RecorderConstants;
import com.ralviria.recordlib.service.streamer.preview.BaseSurfaceRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class PreviewRenderer extends BaseSurfaceRenderer {

    private CameraEncoder encoder;
    /**
     * Cleared after the init-done event has been emitted once; setFirstFrame(true) re-arms it.
     */
    private boolean firstFrame = true;

    public PreviewRenderer(CameraEncoder encoder) {
        this.encoder = encoder;
        configure(encoder.getConfig());

    }

    /**
     * Drops the overlay installed by setMirroredWatermark.
     */
    public void releaseWatermark() {
        if(null != secondFilter) {
            secondFilter.release();
            secondFilter = null;
        }
    }

    /**
     * Replaces any earlier extra filter with one sized to the incoming raw frames.
     */
    public void initSizeFilter(int width, int height) {
        extraFilter = new BackgroundImageFilter2();
        extraFilter.setSize(width, height);
    }

    /**
     * This overlay is kept only while mirrored is true; onDrawFrame releases it on the first frame
     * drawn with mirrored false.
     */
    public void setWatermark(Bitmap bitmap) {
        firstFilter = new BackgroundImageFilter(bitmap);
    }

    public void setFirstFrame(boolean isFirst) {
        firstFrame = isFirst;
    }

    public void setMirroredWatermark(Bitmap bitmap) {
        secondFilter = new BackgroundImageFilter(bitmap,true);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // A failing base draw is reported as a render-exception event and the rest of the frame
        // still runs.
        try {
            super.onDrawFrame(gl);
        } catch (Exception e) {
            e.printStackTrace();
            StreamStatusEventHandler.getInstance().emitEvent(RecorderConstants.KSYVIDEO_RENDER_EXCEPTION, 0, 0, null);
        }
        // Until the camera is open, only the base draw runs.
        if (encoder.isCameraOpened()) {
            if (firstFrame) {
                StreamStatusEventHandler.getInstance().emitEvent(RecorderConstants.KSYVIDEO_INIT_DONE, 0, 0, null);
                firstFrame = false;
            }
            try {
                if (null != secondFilter) {
                    secondFilter.updateLayout();
                }
                if(mirrored && null != firstFilter) {
                    firstFilter.updateLayout();
                } else if(!mirrored && null != firstFilter) {
                    firstFilter.release();
                    firstFilter = null;
                }
                // The extra filter draws only while previewing; an exception while drawing
                // releases it for good, and leaving preview mode releases it as well.
                if(previewing) {
                    if (null != extraFilter) {
                        try {
                            extraFilter.drawFrame();

                        } catch (Exception e) {
                            extraFilter.release();
                            extraFilter = null;
                        }
                    }
                } else {
                    if(null != extraFilter) {
                        extraFilter.release();
                        extraFilter = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Overlay failures are reported with event code 5001, and drawing continues.
                StreamStatusEventHandler.getInstance().emitEvent(5001, 0, 0, null);
            }
            final SurfaceTexture surfaceTexture = encoder.getSurfaceTexture();
            surfaceTexture.getTransformMatrix(transformMatrix);
            int previewTexId;
            // Uses outputTexture once isReady() reports true, and the camera texture id until
            // then.
            if (isReady()) {
                previewTexId = outputTexture;
            } else {
                previewTexId = textureId;
            }

            imageFilter.draw(previewTexId, matrixHelper.transform(transformMatrix));
            try {
                if(null != waterMarkDrawer) {
                    waterMarkDrawer.draw();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Called after drawing, so each frame draws the image and transform latched on the
                // previous call.
                surfaceTexture.updateTexImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        if (null != encoder) {
            encoder.onPreviewSurfaceChanged();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // Hands the texture id set up by the base class to the encoder, which needs it to bind its
        // SurfaceTexture.
        encoder.setTextureId(textureId);
    }
}
