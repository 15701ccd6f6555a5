/*
 * ProgressBar that draws one line of text over the bar. XML attributes set the text, color and
 * size at construction. Setters store the value and post a redraw, and onDraw paints the text
 * centered or right-aligned.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class TextProgressBar extends ProgressBar {

	private String text = "";
	private int textColor = 0xff000000;
	/**
	 * Pixel size used by the Paint. The one-argument constructor leaves it at 15 px, unconverted.
	 */
	private float textSize = 15;
	private boolean fakeBold = false;
	private boolean gravityRight = false;

	public TextProgressBar(Context context) {
		super(context);
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAttrs(attrs);
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAttrs(attrs);
	}

	private void setAttrs(AttributeSet attrs) {
		// Indices 0, 1 and 2 are read as a string, a color and a dimension, and the array is
		// recycled afterwards.
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextProgressBar, 0, 0);
			setText(a.getString(0));
			setTextColor(a.getColor(1, 0xff000000));
			// The default 15 goes through setTextSize, which treats the value as sp; an XML
			// dimension is already in px and is stored as is.
			if (a.hasValue(2)) {
				textSize = a.getDimension(2, 15);
				postInvalidate();
			} else {
				setTextSize(15);
			}
			a.recycle();
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		if (fakeBold) {
			paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			paint.setTypeface(null);
		}
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		int x = 0;
		if (gravityRight) {
			// Right alignment leaves 10 px between the text's right edge and the view's edge.
			x = this.getWidth() - rect.right - 10;
		} else {
			x= this.getWidth() / 2 - rect.centerX();
		}
		
		// Subtracting the bounds' center, which lies above the baseline, centers the glyphs
		// vertically. For example, height 40 with bounds top −20 and bottom 4 gives y = 20 − (−8)
		// = 28.
		int y = this.getHeight() / 2 - rect.centerY();
		canvas.drawText(text, x, y, paint);
	}

	public String getText() {
		return text;
	}
	
	public void setFakeBold(boolean fakeBold){
		this.fakeBold = fakeBold;
		postInvalidate();
	}
	
	public void setGravityRight(boolean gravityRight){
		this.gravityRight = gravityRight;
		postInvalidate();
	}

	public synchronized void setText(String text) {
		// A null argument is stored as an empty string, so onDraw always measures a non-null text.
		if (text != null)
			this.text = text;
		else
			this.text = "";
		postInvalidate();
	}

	public int getTextColor() {
		return textColor;
	}

	public synchronized void setTextColor(int textColor) {
		this.textColor = textColor;
		postInvalidate();
	}

	public float getTextSize() {
		return textSize;
	}

	public synchronized void setTextSize(float textSize) {
		// The argument is in sp and is stored as px. For example, where 1 sp is 2 px, 15 becomes
		// 30.
		this.textSize = UiUtils.spToPx(textSize);
		postInvalidate();
	}
}
