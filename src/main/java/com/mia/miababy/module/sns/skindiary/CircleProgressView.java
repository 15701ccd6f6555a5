/*
 * Draws a circular gauge: a thin background arc, a thicker gradient progress arc over the same
 * rectangle, and optional ticks, a rounded value, a unit and a title. Size and geometry are fixed
 * once in initPaints from the 100dp diameter, major tick length, progress width and padding.
 * readAttributes runs before initPaints because the stroke widths it reads feed the rectangle and
 * paints. setCurrentValues clamps the value and animates progressSweep toward value times
 * anglePerValue, which setMaxValues derives. onDraw paints progressSweep degrees of arc and then
 * invalidates itself, so the view keeps redrawing.
 */
package com.mia.miababy.module.sns.skindiary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.mia.miababy.R;

/**
 * 通过指定角度绘制圆弧进度
 */
public class CircleProgressView extends View {

	private int diameter = 100;
	/**
	 * Angles follow Canvas.drawArc, where 0 is three o'clock and positive runs clockwise, so 180
	 * starts at nine o'clock and a 270 sweep ends at six o'clock.
	 */
	private float startAngle = 180;
	private float sweepAngle = 270;

	private float centerX, centerY;

	// 渐变色数组
	private int[] gradientColors = { Color.GREEN, Color.YELLOW, Color.RED,
			Color.RED };
	// 最大值
	private float maxValue = 60;

	// 当前值
	float currentValue = 0.0f;

	private float bgArcWidth = dp2px(2.0f);
	private float progressWidth = dp2px(10.0f);
	private float textSize = dp2px(30.0f);
	private float hintSize = dp2px(13.0f);
	private float unitSize = dp2px(13.0f);
	private int animDuration = 1000;
	private float majorTickLength = dp2px(13.0f);// 主刻度的长度
	private float minorTickLength = dp2px(5.0f);// 次刻度的长度
	private String title, unit;

	private final int padding = dp2px(8.0f);
	private boolean needTitle;
	private boolean showText;
	private boolean needUnit;
	private boolean needDial;

	private String hintColor = "#575757";
	private String textColor = "#FF333333";
	private String dialColor = "#111111";// 刻度颜色
	private String minorDialColor = "#111111";// 刻度颜色
	private String bgArcColor = "#FFEFEFEF";
	private Paint dialPaint;

	private RectF arcRect;// 弧线所在的矩形
	private Paint bgArcPaint;// 绘制背景圆弧的画笔
	private Paint progressPaint;// 绘制进度圆弧的画笔
	private Paint valuePaint;// 绘制数值的画笔
	private Paint hintPaint;// 绘制提示文字的画笔
	private Paint titlePaint;// 绘制标题的画笔
	private PaintFlagsDrawFilter drawFilter;// 画布抗锯齿
	/**
	 * Degrees of progress arc painted each frame; setCurrentValues starts its next animation from
	 * this value, so a new value continues from what is on screen.
	 */
	float progressSweep = 0;
	private SweepGradient gradient;// 圆弧的渐变
	private Matrix matrix;// 用于渐变的旋转

	/**
	 * Degrees per unit of value, sweepAngle divided by maxValue; it stays 0 until setMaxValues
	 * runs.
	 */
	float anglePerValue;
	private ValueAnimator animator;
	private float startValue;
	private boolean animationEnabled = true;

	public CircleProgressView(Context context) {
		super(context, null);
		initPaints();
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		readAttributes(context, attrs);
		initPaints();
	}

	public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		initPaints();
	}

	private void readAttributes(Context context, AttributeSet attrs){
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        // Attributes are read by index into the ColorArcProgressBar styleable; the later colors
        // fall back to the first, so giving one color yields a single-color arc.
        int color1 = array.getColor(3, Color.GREEN);
        int color2 = array.getColor(4, color1);
        int color3 = array.getColor(5, color1);
        // With no positions given the four stops are evenly spaced, so repeating the third color
        // holds it over the last third of the circle.
        gradientColors = new int[]{color1, color2, color3, color3};
        sweepAngle = array.getInteger(16, 270);
        bgArcWidth = array.getDimension(1, dp2px(2.0f));
        progressWidth = array.getDimension(6, dp2px(10.0f));
        needTitle = array.getBoolean(10, false);		
		showText = array.getBoolean(8, false);
		needUnit = array.getBoolean(11, false);
		needDial = array.getBoolean(9, false);
		unit = array.getString(15);
		title =  array.getString(14);
        currentValue = array.getFloat(2, 0);
        maxValue = array.getFloat(12, 60);
        setCurrentValues(currentValue);
        setMaxValues(maxValue);

		array.recycle();
	}
	
	/**
	 * Width and height ignore the measure specs and are both two tick lengths, the progress
	 * stroke, the diameter and two paddings, e.g. 26 + 10 + 100 + 16 = 152 px at density 1.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置控件宽高（包含背景圆弧的宽度）
		setMeasuredDimension((int) (majorTickLength * 2 + progressWidth
				+ diameter + padding * 2), (int) (majorTickLength * 2
				+ progressWidth + diameter + padding * 2));
	}

	/**
	 * 设置画笔
	 */
	private void initPaints() {
		// Overrides any diameter set earlier, since geometry below is computed from this value.
		diameter = dp2px(100.0f);

		// 计算弧线所在的矩形
		arcRect = new RectF();
		// 设置矩形4个点的坐标
		arcRect.top = majorTickLength + progressWidth / 2 + padding;
		// Insetting by tick length, half the stroke and padding keeps the stroke and the ticks
		// inside the measured square; at density 1 left is 13 + 5 + 8 = 26 and right is 126.
		arcRect.left = majorTickLength + progressWidth / 2 + padding;
		arcRect.right = diameter + majorTickLength + progressWidth / 2 + padding;
		arcRect.bottom = diameter + majorTickLength + progressWidth / 2
				+ padding;

		// 计算控件的中心点X,Y坐标
		centerX = (majorTickLength * 2 + progressWidth + diameter + padding * 2) / 2;
		// The center is half the measured size, which matches the rectangle's center because the
		// insets are equal on all sides; at density 1 it is 76.
		centerY = (majorTickLength * 2 + progressWidth + diameter + padding * 2) / 2;

		// 初始化刻度画笔
		dialPaint = new Paint();
		// Stroke width and color are set again per tick in onDraw.
		dialPaint.setColor(Color.parseColor(dialColor));
		
		// 初始化背景弧线画笔
		bgArcPaint = new Paint();
		bgArcPaint.setAntiAlias(true);
		bgArcPaint.setStyle(Paint.Style.STROKE);
		bgArcPaint.setStrokeWidth(bgArcWidth);
		bgArcPaint.setColor(Color.parseColor(bgArcColor));
		bgArcPaint.setStrokeCap(Paint.Cap.ROUND);

		// 初始化进度画笔
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setStrokeWidth(progressWidth);
		progressPaint.setColor(Color.GREEN);

		// 初始化数值画笔
		valuePaint = new Paint();
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(Color.parseColor(textColor));
		valuePaint.setTextAlign(Paint.Align.CENTER);

		// 初始化提示文字画笔
		hintPaint = new Paint();
		hintPaint.setTextSize(hintSize);
		hintPaint.setColor(Color.parseColor(hintColor));
		hintPaint.setTextAlign(Paint.Align.CENTER);

		// 初始化标题画笔
		titlePaint = new Paint();
		titlePaint.setTextSize(unitSize);
		titlePaint.setColor(Color.parseColor(hintColor));
		titlePaint.setTextAlign(Paint.Align.CENTER);

		// 抗锯齿
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		// 初始化渐变
		gradient = new SweepGradient(centerX, centerY, gradientColors, null);
		// The sweep gradient above has evenly spaced stops beginning at three o'clock; this matrix
		// rotates it in onDraw.
		matrix = new Matrix();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Applies anti-aliasing and bitmap filtering to every draw on this canvas, including the
		// text paints that do not enable anti-aliasing themselves.
		canvas.setDrawFilter(drawFilter);

		// 刻度
		if (needDial) {
			// Forty ticks 9 degrees apart make 360; the canvas rotates after every tick, drawn or
			// skipped, so after the loop it is back at its start orientation for the arcs.
			for (int i = 0; i < 40; i++) {
				// Each tick is drawn straight up before rotating, so skipping ticks 16 to 24
				// leaves the positions from 144 to 216 degrees clockwise from twelve o'clock
				// empty, a gap around six o'clock.
				if (!(i > 15 && i < 25)) {
					// Every fifth drawn tick, 0, 5, 10, 15, 25, 30 and 35, is a major tick.
					if (i % 5 == 0) {
						dialPaint.setStrokeWidth(dp2px(2.0f));
						dialPaint.setColor(Color.parseColor(dialColor));
						// A major tick starts one padding beyond the progress stroke's outer edge
						// and runs outward for majorTickLength, which reaches the view's edge.
						canvas.drawLine(centerX, centerY - diameter / 2
								- progressWidth / 2 - padding, centerX, centerY
								- diameter / 2 - progressWidth / 2 - padding
								- majorTickLength, dialPaint);
					} else {
						dialPaint.setStrokeWidth(dp2px(1.4f));
						dialPaint.setColor(Color.parseColor(minorDialColor));
						// Minor ticks are centered in the major-tick band: with lengths 13dp and
						// 5dp they start 4dp further out and end 4dp short of the edge.
						canvas.drawLine(centerX, centerY - diameter / 2
								- progressWidth / 2 - padding
								- (majorTickLength - minorTickLength) / 2,
								centerX, centerY - diameter / 2 - progressWidth
										/ 2 - padding
										- (majorTickLength - minorTickLength)
										/ 2
										- minorTickLength, dialPaint);
					}
				}

				// 旋转变换
				canvas.rotate(9, centerX, centerY);
			}

		}

		// 绘制背景圆弧
		canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgArcPaint);
		// Rotating the shader 130 degrees puts the gradient's first stop at 130 degrees, 50
		// degrees before the arc starts at 180.
		matrix.setRotate(130, centerX, centerY);
		gradient.setLocalMatrix(matrix);
		progressPaint.setShader(gradient);
		// 绘制进度圆弧
		canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);

		if (showText) {
			// 绘制数值
			String valueStr = String.format("%.0f", currentValue);
			// The value is shifted left of center by textSize / 3.5 while the unit sits right of
			// center by textSize / 2, placing them side by side.
			canvas.drawText(valueStr, centerX - textSize / 3.5f, centerY
					- textSize / 6, valuePaint);
		}

		if (needUnit) {
			canvas.drawText(unit, centerX + textSize / 2, centerY - textSize
					/ 6, hintPaint);
		}
		if (needTitle) {
			canvas.drawText(title, centerX, centerY - textSize * 2 / 3,
					titlePaint);
		}
		// 刷新界面
		invalidate();
	}

	// 设置最大值及每单位数值对应的角度
	public void setMaxValues(float max) {
		maxValue = max;
		// Example: a 270-degree sweep and a max of 60 give 4.5 degrees per unit; a max of 0 makes
		// this infinite under float division.
		anglePerValue = sweepAngle / maxValue;
	}

	// 设置当前值
	public void setCurrentValues(float current) {
		// The value is clamped to 0..maxValue, e.g. 75 with max 60 becomes 60.
		if (current > maxValue) {
			current = maxValue;
		}

		if (current < 0) {
			current = 0;
		}
		this.currentValue = current;

		// Each call animates from the sweep currently held, so at 4.5 degrees per unit going from
		// 20 to 40 animates from 90 to 180 degrees over animDuration milliseconds.
		startValue = progressSweep;
		animator = ValueAnimator.ofFloat(startValue, current * anglePerValue);
		animator.setDuration(animDuration);
		animator.setTarget(progressSweep);
		animator.addUpdateListener(new ProgressUpdateListener(this));
		animator.start();
	}

	private int dp2px(float value) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Rounds half away from zero: at density 3, 2.5dp gives 7.5 and becomes 8, and -2.5dp
		// becomes -8.
		return (int) (value >= 0 ? (value * scale + 0.5f) : (value * scale - 0.5f));
	}

	public void setBgArcWidth(int bgArcWidth) {
		this.bgArcWidth = bgArcWidth;
	}

	public void setProgressWidth(int progressWidth) {
		this.progressWidth = progressWidth;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setHintSize(int hintSize) {
		this.hintSize = hintSize;
	}

	// 设置单位
	public void setUnit(String unit) {
		this.unit = unit;
		// Invalidates so the new unit text is drawn.
		invalidate();
	}

	// 设置圆弧直径
	public void setDiameter(int diameter) {
		// The argument is taken in dp and converted to pixels here.
		this.diameter = dp2px(diameter);
	}

	private void setTitle(String title){
		this.title = title;
	}
	
	private void setIsNeedTitle(boolean isNeedTitle){
		this.needTitle = isNeedTitle;
	}
	
	private void setIsNeedUnit(boolean isNeedUnit){
		this.needUnit = isNeedUnit;
	}

	private void setIsNeedDial(boolean isNeedDial){
		this.needDial = isNeedDial;
	}

	private int getScreenWidth() {
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

}
