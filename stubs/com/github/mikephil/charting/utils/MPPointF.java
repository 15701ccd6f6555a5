// Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): a float point, with the pool calls the library's callers make.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public static void recycleInstance(MPPointF instance) {
        // no pool here: instances are left to the garbage collector
    }
}
