package com.mia.miababy.module.live.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 单击摄像头预览回调
 */

final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CameraPreviewFrameView view;

	PreviewGestureListener(CameraPreviewFrameView view) {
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
