/*
 * A text view that repositions its compound drawables whenever its size changes. Each drawable
 * that is present gets new bounds from setDrawableBounds and is set back with
 * setCompoundDrawables, which keeps those bounds as given. When centered is false, left and right
 * drawables are lifted to the first line and a top drawable is moved to the left edge; centered is
 * only set by its initializer.
 */
package com.mia.miababy.module.sns.question.list.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewDrawable extends AppCompatTextView {

    private boolean centered = false;
    private int viewHeight;
    /**
     * Recorded by onSizeChanged and used to shift the top drawable.
     */
    private int viewWidth;

	public TextViewDrawable(Context context) {
	    this(context, null);
	}

	public TextViewDrawable(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;

        // The array holds four entries in left, top, right, bottom order; absent drawables are
        // null and are skipped.
        Drawable[] drawables = getCompoundDrawables();
		Drawable leftDrawable = drawables[0];
		Drawable topDrawable = drawables[1];
		Drawable rightDrawable = drawables[2];
		Drawable bottomDrawable = drawables[3];

        if (leftDrawable != null) setDrawableBounds(leftDrawable, 0);
        if (topDrawable != null) setDrawableBounds(topDrawable, 1);
        if (rightDrawable != null) setDrawableBounds(rightDrawable, 2);
        if (bottomDrawable != null) setDrawableBounds(bottomDrawable, 3);

        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);

	}

    // ORIENTATION: 0 = left, 1 = top, 2 = right, 3 = bottom
    private void setDrawableBounds(Drawable d, int orientation) {
        // Holds the drawable's full intrinsic width, which becomes the right edge of its bounds.
        int halfTextLength = d.getIntrinsicWidth();
        int left = 0, top = 0, right = 0, bottom = 0;

        switch (orientation) {
            case 0:// left
            case 2:// right
                if (centered) {
                    top = 0;
                } else {
                    // Side drawables sit vertically centred, so lifting them by half the text
                    // height plus half a line aligns them with the first line; 40px lines and 3
                    // lines give -60 + 20 = -40.
                    top = -(getLineHeight() * this.getLineCount()) / 2
                            + getLineHeight() / 2;
                }

                right = halfTextLength;
                bottom = top + d.getIntrinsicHeight();
                break;

            case 1:// top
                if (centered) {
                    left = 0;
                } else {
                    // A top drawable sits horizontally centred; a 200px view and a 40px drawable
                    // give -100 + 20 = -80, which puts it at the left edge.
                    left = -this.viewWidth / 2 + (halfTextLength / 2);
                }

                top = 0;
                right = left + halfTextLength;
                bottom = d.getIntrinsicHeight();
                break;

            case 3:// bottom
                // A bottom drawable keeps all-zero bounds.
                break;
        }

        d.setBounds(left, top, right, bottom);
    }
}
