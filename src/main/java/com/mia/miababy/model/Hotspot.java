/*
 * Tappable rectangle on an image. initRegion turns rect ([left, top, width, height]) into a scaled
 * RectF, and isRegion, onDrawHotspot and onHotspotClick then use it; until then hit tests fail and
 * nothing is drawn.
 */
package com.mia.miababy.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class Hotspot {
    public String target;
    public ArrayList<Float> rect;
    public ShapeOutletPrice price;

    public RectF mHotspotRectF;

    public void initRegion(float scale) {
        // Built once; a later call with another scale keeps the first rectangle.
        if (mHotspotRectF != null) return;
        // Fewer than four values leaves the region null. Example: rect [10, 20, 30, 40] at scale 2
        // gives RectF(20, 40, 80, 120).
        if (rect != null && rect.size() >= 4) {
            float left = rect.get(0);
            float top = rect.get(1);
            float right = left + rect.get(2);
            float bottom = top + rect.get(3);
            mHotspotRectF = new RectF(left * scale, top * scale, right * scale, bottom * scale);
        }
    }

    public boolean isRegion(float x, float y) {
        return mHotspotRectF != null && mHotspotRectF.contains(x, y);
    }

    public void onHotspotClick(Context context) {
        ActivityLauncher.openUrl(context, target);
    }

    public void onDrawHotspot(Canvas canvas) {
        if (mHotspotRectF != null) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#bb000000"));
            canvas.drawRect(mHotspotRectF, paint);
        }
    }

    /**
     * Does nothing when price is null.
     */
    public void onDrawPrice(Canvas canvas, float scale) {
        if (price != null) {
            price.onDrawPrice(canvas, scale);
        }
    }
}
