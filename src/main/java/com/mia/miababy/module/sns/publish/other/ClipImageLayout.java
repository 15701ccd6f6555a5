package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The crop area: a ClipZoomImageView under a shade that leaves the square clip area clear and
 * outlines it.
 */
public class ClipImageLayout extends RelativeLayout {

    private ClipZoomImageView zoomImageView;
    private final Paint paint = new Paint();
    private int horizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
        zoomImageView.setHorizontalPadding(padding);
    }

    public void setImageBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    public ClipZoomImageView getZoomImageView() {
        return zoomImageView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int size = width - 2 * horizontalPadding;
        int top = (height - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top + size, width, height, paint);
        canvas.drawRect(0, top, horizontalPadding, top + size, paint);
        canvas.drawRect(width - horizontalPadding, top, width, top + size, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2);
        canvas.drawRect(horizontalPadding, top, width - horizontalPadding, top + size, paint);
    }
}
