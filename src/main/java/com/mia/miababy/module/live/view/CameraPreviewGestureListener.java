package com.mia.miababy.module.live.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 单击摄像头预览回调
 */

final class CameraPreviewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CameraPreviewFrameView view;

	CameraPreviewGestureListener(CameraPreviewFrameView view) {
		this.view = view;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		if(view.listener != null) {
			CameraPreviewFrameView.FrameTouchListener listener = view.listener;

		}
		return false;
	}
}
