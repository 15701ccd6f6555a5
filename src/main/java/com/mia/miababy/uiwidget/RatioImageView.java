/*
 * A Fresco SimpleDraweeView that can be given its aspect ratio as a width:height pair. The view
 * then sizes itself from that ratio. The constructors pass their arguments to the matching
 * SimpleDraweeView constructors.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class RatioImageView extends SimpleDraweeView {

    public RatioImageView(Context context) {
        this(context, null, 0);
    }

    public RatioImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	public void setRatio(double widthRatio, double heightRatio) {
		// The ratio is width over height, so setRatio(16, 9) gives about 1.78. A heightRatio of 0
		// gives Infinity, or NaN when both values are 0.
		this.setAspectRatio((float) (widthRatio / heightRatio));
	}
}
