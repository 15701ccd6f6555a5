/*
 * Computes points on a cubic Bezier curve for a ValueAnimator. The two control points are fixed
 * when the evaluator is built, while the start and end points arrive with each evaluate call and
 * must be PointF instances.
 */
package com.mia.miababy.module.live.view.periscope;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * <ul>
 * <strong>Summary</strong>
 * <li>
 * 直播丁动画的类型转换器
 * </li>
 * </ul>
 */
public final class BezierPointEvaluator implements TypeEvaluator {
	private PointF startControl;
	private PointF endControl;

	public BezierPointEvaluator(PointF startControl, PointF endControl) {
		this.startControl = startControl;
		this.endControl = endControl;
	}

	@Override
	public final Object evaluate(float progress, Object startValue, Object endValue) {
		PointF start = (PointF) startValue;
		PointF end = (PointF) endValue;
		float rate = 1 - progress;
		PointF pointF = new PointF();
		float startToRate = start.x * rate * rate * rate;
		float controlTo1 = 3 * rate * rate * progress * startControl.x;
		float controlTo2 = 3 * rate * progress * progress * endControl.x;
		float endToProgress = end.x * progress * progress * progress;
		pointF.x = startToRate + controlTo1 + controlTo2 + endToProgress;
		// y axis
		float startToRate1 = start.y * rate * rate * rate;
		float controlTo11 = 3 * rate * rate * progress * startControl.y;
		float controlTo21 = 3 * rate * progress * progress * endControl.y;
		float endToProgress1 = end.y * progress * progress * progress;
		pointF.y = startToRate1 + controlTo11 + controlTo21 + endToProgress1;
		return pointF;
	}
}
