// Stand-in for the com.snapshot view snapshot helper (no registry serves it): lays a view out at a size and saves what it draws.
package com.snapshot.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.bitmaputil.io.BitmapSaver;

public class ViewSnapshot {
    /** width/height: a pixel size, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT for "as tall as it wants". */
    public static void measureAndLayout(View view, int width, int height) {
        int w = width >= 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = height >= 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap snapshot(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String saveBitmap(View view) {
        return BitmapSaver.save(snapshot(view));
    }
}
