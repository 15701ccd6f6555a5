/*
 * A GLSurfaceView that handles its own touches and, when a finger lifts, focuses the camera on the
 * touched spot. If the client has manual focus on, onTouch takes the camera proxy and the preview
 * rotation. It cancels any running focus, sizes the focus coordinate space from the preview size
 * and the view's aspect, maps the touch to a focus rectangle, and starts focusing there.
 * scaledWidth, scaledHeight and rotateAngle are written in onTouch before calculateFocusArea reads
 * them. Detaching from the window cancels focus.
 */
package com.ralviria.recordlib.service.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralviria.recordlib.service.core.KSYStreamerApi;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.util.CameraHandle;

/**
 * @func support touch to camera focus
 */

public class CameraGLSurfaceView extends GLSurfaceView implements View.OnTouchListener {
    private static final String TAG = "CameraGLSurfaceView";
    private KSYStreamerApi client = null;
    private CameraHandle cameraProxy;
    private static final int FOCUS_AREA_SIZE = 80;
    /**
     * Used only until a manual-focus touch replaces it with the preview rotation.
     */
    private int rotateAngle = 70;
    // 先固定大小，用于计算坐标相对中心点的位置（如 (0,500)）
    private int scaledWidth = 1000, scaledHeight = 1000;

    public CameraGLSurfaceView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    /**
     *  将触摸位置转换为对焦坐标系（以中心点为原点）中的对焦区域，中心坐标由clamp函数限制范围
     *  @param touch_x  触摸位置的x
     *  @param touch_y  触摸位置的y
     */
    private Rect calculateFocusArea(float touch_x, float touch_y) {
        int focus_x = 0, focus_y = 0;
        // With scaledWidth 1000, a touch at the centre gives x = 0.5 and focus_x = 0, and one at
        // the right edge gives 1000, which is clamped to 920.
        float x = touch_x / this.getWidth();       // [0~1]
        float y = touch_y / this.getHeight();      // [0~1]

        // 映射到[-scaledWidth, scaledWidth]、[-scaledHeight, scaledHeight]后再限制范围
        focus_x = clamp(Float.valueOf(x * scaledWidth * 2 - scaledWidth).intValue());
        focus_y = clamp(Float.valueOf(y * scaledHeight * 2 - scaledHeight).intValue());

        // 当画面有旋转时需要矫正坐标系，使得与对焦坐标系一致
        Matrix matrix = new Matrix();
        // For angle 90 this rotates by 270 degrees about the origin, so a focus point at (500, 0)
        // with rect [420, -80, 580, 80] maps to [-80, -580, 80, -420].
        matrix.postRotate(360 - rotateAngle, 0, 0);

        // 计算触摸位置左上角、右下角形成的rect
        RectF rect = new RectF(focus_x - FOCUS_AREA_SIZE, focus_y - FOCUS_AREA_SIZE, focus_x + FOCUS_AREA_SIZE,
                focus_y + FOCUS_AREA_SIZE);
        // 旋转rect
        matrix.mapRect(rect);

        // 转为Rect
        Rect result = new Rect();
        // Rounds each edge to the nearest integer.
        rect.round(result);
        return result;
    }

    /** 根据预览尺寸与控件宽高比计算scaledWidth和scaledHeight，其中一边固定为1000
     *  旋转90,270度时交换预览尺寸的宽高参与计算
     */
    private void calculateScaleSize(Camera.Size size, int previewDegrees) {
        // One side is fixed at 1000 and the other shrinks by the ratio between the view's aspect
        // and the preview's aspect.
        int realScreenHeight = this.getHeight();
        float screen_ratio = (float)this.getWidth() / realScreenHeight;

        if (previewDegrees % 180 == 0) {
            // For a 1280x720 preview at 0 degrees in a square view, screen_ratio 1 is below 1.78,
            // so scaledHeight is 1000 and scaledWidth is 720 * 1 / 1280 * 1000, which truncates to
            // 562.
            if (screen_ratio > (float)size.width / size.height) {
                scaledHeight = Float.valueOf(size.width / screen_ratio / size.height * 1000).intValue();
                scaledWidth = 1000;
            } else {
                scaledHeight = 1000;
                scaledWidth = Float.valueOf(size.height * screen_ratio / size.width * 1000).intValue();
            }
        } else {
            // At 90 or 270 degrees the preview's width and height swap roles.
            if (screen_ratio > (float)size.height / size.width) {
                scaledHeight = Float.valueOf(size.height / screen_ratio / size.width * 1000).intValue();
                scaledWidth = 1000;
            } else {
                scaledHeight = 1000;
                scaledWidth = Float.valueOf(size.width * screen_ratio / size.height * 1000).intValue();
            }
        }
    }

    // 限制在[-920, 920]，使对焦区域(±80)不超出[-1000, 1000]
    private int clamp(int x) {
        return (x < -920) ? -920 : ((x > 920) ? 920 : x);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cameraProxy is set only by a manual-focus touch, so it may still be null here.
        if (cameraProxy != null) {
            cameraProxy.cancelFocus();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 只处理抬起事件
        if (event.getAction() != MotionEvent.ACTION_UP) {
            // Returning true for the down event keeps the gesture's later events, including
            // ACTION_UP, coming to this view.
            return true;
        }

        // When manual focus is off, the proxy and angle kept from an earlier touch are used
        // unchanged.
        if (client != null && client.getConfig().isManualFocus()) {
            cameraProxy = client.getCameraProxy();
            rotateAngle = CameraSharedData.previewDegrees;
        }

        if (cameraProxy != null) {
            cameraProxy.cancelFocus();
            Camera camera = cameraProxy.getCamera();
            // Stops any autofocus in progress before the new area is set.
            camera.cancelAutoFocus();
            // 计算显示范围，以便于计算焦点区域
            calculateScaleSize(camera.getParameters().getPreviewSize(), rotateAngle);
            // 计算触摸位置对应的对焦区域
            Rect focusRect = calculateFocusArea(event.getX(), event.getY());
            cameraProxy.setFocusArea(focusRect);
            cameraProxy.startFocus();
        }
        return false;
    }

    /**
     * Returns this so calls can be chained. A null client means touches never pick up a camera
     * proxy.
     */
    public CameraGLSurfaceView setClient(KSYStreamerApi client) {
        this.client = client;
        return this;
    }
}
