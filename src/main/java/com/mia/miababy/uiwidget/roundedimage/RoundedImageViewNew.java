package com.mia.miababy.uiwidget.roundedimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

// Image whose corners are rounded one by one through the drawee hierarchy (share posters).
public class RoundedImageViewNew extends SimpleDraweeView {

    public RoundedImageViewNew(Context context) {
        this(context, null, 0);
    }

    public RoundedImageViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRoundCorner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft));
    }

    // A bitmap set directly goes through the hierarchy too, so the rounded corners apply to it.
    @Override
    public void setImageBitmap(Bitmap bm) {
        setController(null);
        getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(), bm), getHierarchy().getActualImageScaleType());
    }
}
