// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleRenderer (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): data renderer of charts with axes, with the range of entries to draw.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** The first and last entry index to draw, and their distance. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IDataSet dataSet) {
            float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
            min = 0;
            max = Math.max(0, dataSet.getEntryCount() - 1);
            range = (int) ((max - min) * phaseX);
        }
    }
}
