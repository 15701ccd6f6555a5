/*
 * Draws a thin horizontal bar with a rounded track and a thumb that follows a list's scroll
 * position. Sizes and colors come from layout attributes. updateThumb sets the thumb width and the
 * scroll range from item counts. Each setScrollX call adds a delta, clamps the total and moves the
 * thumb before a redraw.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class GrouponHorizontalScrollBar extends View {

	private Paint trackPaint;
	private Paint thumbPaint;

	private RectF trackRect;
	private RectF thumbRect;

	private int barWidth;
	private int barHeight;
	private int cornerRadius;

	private int trackColor;
	private int thumbColor;

	private float thumbWidth;
	private float scrollOffset;
	private int maxScroll;

	public GrouponHorizontalScrollBar(Context context) {
		this(context, null);
	}

	public GrouponHorizontalScrollBar(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public GrouponHorizontalScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GrouponHorizontalScrollBar);
		int indexCount = typedArray.getIndexCount();
		// getIndexCount counts only the attributes written in the layout, so an attribute left out
		// keeps its field at zero.
		for (int i = 0; i < indexCount; i++) {
			int index = typedArray.getIndex(i);
			switch (index) {
				case 0:
					barWidth = typedArray.getDimensionPixelOffset(index, UiUtils.dpToPx(15.0F));
					break;
				case 1:
					barHeight = typedArray.getDimensionPixelOffset(index, UiUtils.dpToPx(2.0F));
					break;
				case 2:
					cornerRadius = typedArray.getDimensionPixelOffset(index, 1);
					break;
				case 3:
					trackColor = typedArray.getColor(index, 0xFFe0e0e0);
					break;
				case 4:
					thumbColor = typedArray.getColor(index, 0xFFFF4A4A);
					break;
			}

		}
		typedArray.recycle();

		trackPaint = new Paint();
		trackPaint.setColor(trackColor);
		trackPaint.setStyle(Paint.Style.FILL);

		thumbPaint = new Paint();
		thumbPaint.setColor(thumbColor);
		thumbPaint.setStyle(Paint.Style.FILL);

		// The track is fixed at the bar size; the thumb starts empty until updateThumb gives it a
		// width.
		trackRect = new RectF(0, 0, barWidth, barHeight);
		thumbRect = new RectF(0, 0, 0, 0);
	}

	@Override
	public void setScrollX(int scrollX) {
		// The argument is a delta added to the stored offset, not an absolute position, and the
		// view's own scroll position is never changed. Example: barWidth 40, thumbWidth 25,
		// maxScroll 648 and offset 324 give 0.5 of 15 px of travel, so the thumb spans 7.5 to
		// 32.5.
		scrollOffset += scrollX;
		if (scrollOffset < 0) {
			scrollOffset = 0;
		} else if (scrollOffset > maxScroll) {
			scrollOffset = maxScroll;
		}
		float percentageOfMaxScroll = scrollOffset / maxScroll;
		float maxThumbX = barWidth - thumbWidth;
		float thumbX = percentageOfMaxScroll * maxThumbX;
		thumbRect.set(thumbX, 0, thumbX + thumbWidth, barHeight);
		invalidate();
	}

	public final void updateThumb(int visibleCount, int totalCount) {
		float ratio = visibleCount / (0F + totalCount);
		thumbWidth = barWidth * ratio;
		int screenWidth = UiUtils.getScreenWidth();
		// Each visible item is taken as an equal share of the screen width. For example, a 1080 px
		// screen with 5 visible of 8 gives 216 * 3 = 648. setScrollX(0) then clamps the kept
		// offset to this range and repositions the thumb without moving it.
		maxScroll = (screenWidth / visibleCount) * (totalCount - visibleCount);
		setScrollX(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The track is drawn first so the thumb paints over it.
		canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
		canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint);
	}
}
