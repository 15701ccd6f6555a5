/*
 * Fixed header for the search history list that only inflates its layout and holds no state or
 * behaviour.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.R;

public class SearchHistoryHeadView extends FrameLayout {

    public SearchHistoryHeadView(Context context) {
        super(context);

        inflate(context, R.layout.serach_history_head, this);
    }
}
