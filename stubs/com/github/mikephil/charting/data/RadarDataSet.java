// Stand-in for MPAndroidChart's RadarDataSet (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): the values of one radar shape.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {
    public RadarDataSet(List<RadarEntry> yVals, String label) {
        super(yVals, label);
    }
}
