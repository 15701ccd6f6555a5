/*
 * Video view for live playback built on KSYVideoView, with a fixed scaling mode.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.uiwidget.video.KSYVideoView;

/**
 * 直播视频播放View
 */

public class LiveVideoView extends KSYVideoView {

	/**
	 * 创建一个实例
	 */
	public static LiveVideoView create() {
		// Uses the application context, so the view is not bound to any single activity.
		return new LiveVideoView(AppInitializer.getApplication().getApplicationContext());
	}

	private LiveVideoView(Context context) {
		this(context, null);
	}

	public LiveVideoView(Context context, AttributeSet attrs) {
		super(context, attrs, true);
		this.setVideoScalingMode(2);
	}
}
