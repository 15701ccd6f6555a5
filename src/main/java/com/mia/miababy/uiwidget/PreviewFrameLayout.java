/*
 * A FrameLayout with no behaviour of its own. It offers all four standard view constructors, so it
 * can be created in code or inflated from XML with a style attribute or style resource.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class PreviewFrameLayout extends FrameLayout {


    public PreviewFrameLayout(Context context) {
        super(context);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    /**
     * FrameLayout's four-argument constructor exists from Lollipop on, so this one can only run on
     * those API levels.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreviewFrameLayout(final Context context, final AttributeSet attrs,
                              final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
