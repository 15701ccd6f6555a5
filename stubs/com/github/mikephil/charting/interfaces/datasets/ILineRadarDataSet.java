// Stand-in for MPAndroidChart's ILineRadarDataSet (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): fill and line settings shared by line and radar data sets.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineRadarDataSet<T extends Entry> extends IDataSet<T> {
    int getFillColor();

    Drawable getFillDrawable();

    int getFillAlpha();

    float getLineWidth();

    boolean isDrawFilledEnabled();
}
