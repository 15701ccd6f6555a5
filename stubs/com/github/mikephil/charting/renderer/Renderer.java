// Stand-in for MPAndroidChart's Renderer (com.github.PhilJay:MPAndroidChart 3.0.x, not on Maven Central): base of all renderers, holding the view port.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {
    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }
}
