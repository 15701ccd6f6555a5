/*
 * Spawns floating icons over this layout. Each startEffect call adds an ImageView at bottom
 * centre, fades and scales it in, then moves it along a random cubic Bezier curve to a random x at
 * the top while it fades out, and removes it at the end. setEffectDrawables must be called first;
 * until then startEffect does nothing. Curve ends and random control points use the size cached in
 * onMeasure, so before the first measure they use a width and height of zero.
 */
package com.mia.miababy.module.live.view.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * <ul>
 * <strong>Summary</strong>
 * <li>
 * 直播界面丁丁
 * </li>
 * </ul>
 */
public class PeriscopeLayout extends RelativeLayout {
	// Interpolator
	private Interpolator linearInterpolator = new LinearInterpolator();
	private Interpolator accelerateInterpolator = new AccelerateInterpolator();
	private Interpolator decelerateInterpolator = new DecelerateInterpolator();
	private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
	/**
	 * One entry is picked at random per effect and paces every child animation of that effect.
	 */
	private Interpolator[] interpolators;
	/**
	 * Cached by onMeasure and read by startEffect and randomPoint.
	 */
	private int measuredWidth, measuredHeight;// 宽高
	private Random random = new Random();
	// drawable
	private Drawable[] effectDrawables;
	/**
	 * Shared by every spawned view: sized from the first drawable and pinned bottom centre, so
	 * every icon is laid out in that box whatever its own size.
	 */
	private RelativeLayout.LayoutParams effectLayoutParams;
	private int drawableHeight, drawableWidth;

	public PeriscopeLayout(Context context) {
		super(context);
		initInterpolators();
	}

	public PeriscopeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInterpolators();
	}

	public PeriscopeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initInterpolators();
	}

	public PeriscopeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initInterpolators();
	}

	private void initInterpolators() {
		// Built in every constructor so the random pick in startEffect always has four entries to
		// choose from.
		interpolators = new Interpolator[] { linearInterpolator, accelerateInterpolator, decelerateInterpolator, accelerateDecelerateInterpolator };
	}

	public void setEffectDrawables(int[] resIds) {
		// Null or empty input keeps the previous drawables and layout params unchanged.
		if (resIds == null || resIds.length == 0) {
			return;
		}
		effectDrawables = new Drawable[resIds.length];
		for (int i = 0; i < effectDrawables.length; i++) {
			effectDrawables[i] = getResources().getDrawable(resIds[i]);
		}
		// Only the first drawable's intrinsic size is used; it also sets the start point of every
		// float path.
		drawableHeight = effectDrawables[0].getIntrinsicHeight();
		drawableWidth = effectDrawables[0].getIntrinsicWidth();
		effectLayoutParams = new RelativeLayout.LayoutParams(drawableWidth, drawableHeight);
		effectLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		effectLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Cached on each measure pass so later effects follow size changes.
		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
	}

	/**
	 * 开始表情动画
	 */
	public final void startEffect() {
		// No drawables set yet means there is nothing to show, so no view is added.
		if (effectDrawables == null || effectDrawables.length == 0) {
			return;
		}
		ImageView ivEffect = new ImageView(getContext());
		ivEffect.setImageDrawable(effectDrawables[random.nextInt(effectDrawables.length)]);
		ivEffect.setLayoutParams(effectLayoutParams);
		addView(ivEffect);

		// Enter phase: alpha and both scales go from 0.2 to 1 together over 500 ms.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(ivEffect, "alpha", 0.2f, 1f);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivEffect, "scaleX", 0.2f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivEffect, "scaleY", 0.2f, 1f);
		AnimatorSet enter = new AnimatorSet();
		enter.setDuration(500);
		enter.setInterpolator(new LinearInterpolator());
		enter.playTogether(alpha, scaleX, scaleY);
		enter.setTarget(ivEffect);

		// 添加动画
		ValueAnimator floatAnim = ValueAnimator.ofObject(new BezierPointEvaluator(randomPoint(2), randomPoint(1)), new PointF((measuredWidth - drawableWidth) / 2,
				measuredHeight - drawableHeight), new PointF(random.nextInt(getWidth()), 0));
		// The curve starts where the centred drawable sits at the bottom, ends at y 0 with a
		// random x below getWidth(), and its first control point has a halved random y; this
		// listener moves the view to each computed point.
		floatAnim.addUpdateListener(new FloatingUpdateListener(ivEffect));
		floatAnim.setTarget(ivEffect);
		// 3000 ms of floating after the 500 ms enter gives 3.5 s per icon.
		floatAnim.setDuration(3000);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(enter);
		// Runs enter then float in order; the interpolator set below is applied to both child
		// animations.
		animatorSet.playSequentially(enter, floatAnim);
		animatorSet.setInterpolator(interpolators[random.nextInt(interpolators.length)]);
		animatorSet.setTarget(ivEffect);
		// Removing the view at the end keeps finished, fully transparent icons from piling up as
		// children.
		animatorSet.addListener(new ViewRemover(ivEffect));
		animatorSet.start();
	}

	private PointF randomPoint(int power) {
		PointF point = new PointF();
		// x falls in [0, |width-100|) and y in [0, |height-100|) divided by power; e.g. height 600
		// and power 2 give nextInt(500)/2, so y in 0..249.
		point.x = random.nextInt(Math.abs(measuredWidth - 100));
		point.y = random.nextInt(Math.abs(measuredHeight - 100)) / power;
		return point;
	}

	/**
	 * Detaches its view from this layout once the whole animation set ends.
	 */
	private final class ViewRemover extends AnimatorListenerAdapter {
		private View view;

		public ViewRemover(View view) {
			this.view = view;
		}

		@Override
		public final void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			removeView(view);
		}
	}

	/**
	 * Moves its view to each Bezier point and fades it as the float runs.
	 */
	private final class FloatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		private View view;

		public FloatingUpdateListener(View view) {
			this.view = view;
		}

		@Override
		public final void onAnimationUpdate(ValueAnimator animation) {
			PointF pointF = (PointF) animation.getAnimatedValue();// 当前动画进度对应的坐标
			// setX/setY place the view absolutely, overriding the bottom-centre layout rules for
			// the rest of the animation.
			view.setX(pointF.x);// 赋值
			view.setY(pointF.y);// 赋值
			// Overrides the alpha left by the enter phase: fully opaque at fraction 0 and fully
			// transparent at fraction 1.
			view.setAlpha(1 - animation.getAnimatedFraction());// 赋值
		}
	}
}
