// Stand-in for MPAndroidChart's IRadarDataSet (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): a radar data set as the radar renderer reads it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends ILineRadarDataSet<RadarEntry> {
}
