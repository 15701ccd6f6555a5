// Stand-in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): bars' entries with border settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float mBarBorderWidth = 0.0f;
    private int mBarBorderColor = android.graphics.Color.BLACK;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }
}
