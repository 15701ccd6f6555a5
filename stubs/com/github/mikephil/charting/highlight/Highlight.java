// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): a highlighted x value in one data set.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private float mX = Float.NaN;
    private float mY = Float.NaN;
    private int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mY = y;
        this.mDataSetIndex = dataSetIndex;
    }

    public Highlight(float x, int dataSetIndex) {
        this.mX = x;
        this.mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
