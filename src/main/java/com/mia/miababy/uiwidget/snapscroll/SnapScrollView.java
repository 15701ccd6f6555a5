package com.mia.miababy.uiwidget.snapscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scroll view of a SnapPageLayout page: its scroll offset tells the layout whether the page is at its top or bottom. */
public class SnapScrollView extends ScrollView {

    public SnapScrollView(Context context) {
        super(context);
    }

    public SnapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
