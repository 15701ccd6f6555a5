/*
 * A single clickable row in the Plus discover switcher that shows one entry's name. A tap on it
 * records a tracking event and opens the material-discovery page for that entry's id. setData must
 * be called first, because a tap is ignored while no entry is bound.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.model.PlusRankList;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class PlusDiscoverSwitcherItemView extends LinearLayout implements View.OnClickListener {
    private TextView nameView;
    private PlusRankList.PlusDiscoverInfo discoverInfo;

    public PlusDiscoverSwitcherItemView(Context context) {
        this(context, null);
    }

    public PlusDiscoverSwitcherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusDiscoverSwitcherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The text view is built in code rather than inflated: 14 sp, a fixed opaque ARGB color,
        // and at most one line, so long names do not grow the row.
        nameView = new TextView(getContext());
        nameView.setTextSize(14);
        nameView.setTextColor(0xff222222);
        nameView.setMaxLines(1);
        this.addView(nameView);

        this.setOnClickListener(this);
    }

    /**
     * A null entry is ignored, and the previously bound entry and text stay in place.
     */
    public void setData(PlusRankList.PlusDiscoverInfo data) {
        if (data == null) {
            return;
        }

        discoverInfo = data;
        nameView.setText(data.name);
    }

    @Override
    public void onClick(View view) {
        if (discoverInfo != null) {
            EventTracker.onEventHomePlusDiscoverClick();
            ActivityLauncher.openPlusMaterialDiscovery(getContext(), discoverInfo.id);
        }
    }
}
