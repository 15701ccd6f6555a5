/*
 * Plain tile with no data or listeners of its own. All three constructors funnel into the last
 * one, which only inflates a fixed layout resource into this LinearLayout.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HomeModuleSecondKillMoreView extends LinearLayout {

    public HomeModuleSecondKillMoreView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleSecondKillMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, 2130969543, this);
    }
}
