package com.mia.miababy.uiwidget.roundedimage;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

// Round image (user avatars, app icons): a drawee view whose hierarchy rounds its image as a circle.
public class RoundedImageView extends SimpleDraweeView {

    public RoundedImageView(Context context) {
        this(context, null, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
