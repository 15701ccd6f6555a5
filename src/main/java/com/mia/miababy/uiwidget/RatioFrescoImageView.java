/*
 * A subclass of RatioImageView that adds no behaviour of its own. Each constructor passes its
 * arguments straight to the matching parent constructor, and the shorter ones fill in null attrs
 * and a defStyle of 0.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class RatioFrescoImageView extends RatioImageView {

    public RatioFrescoImageView(Context context) {
        this(context, null, 0);
    }

    public RatioFrescoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioFrescoImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

}
