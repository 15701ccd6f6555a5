// Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): one point (x, y) with optional icon and data object.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    private float x = 0f;
    private float y = 0f;
    private Object mData = null;
    private Drawable mIcon = null;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.mData = data;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        this.mIcon = icon;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this(x, y);
        this.mIcon = icon;
        this.mData = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        this.mData = data;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}
