/*
 * A two-tab switcher. Tapping a tab first notifies the optional listener, then restyles both tabs
 * through selectTab, so the chosen tab is larger, colored and underlined while the other is
 * dimmed. The view changes its look only on taps or an explicit selectTab call, so a caller that
 * changes pages by other means must call selectTab itself to keep the tabs in step.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class TopListIndicatorView extends FrameLayout implements View.OnClickListener {
    private TextView firstTab;
    private View firstTabIndicator;
    private TextView secondTab;
    private View secondTabIndicator;
    private View indicatorBackground;
    private RelativeLayout container;
    private TopListIndicatorListener indicatorListener;

    public TopListIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the tab layout into this frame and sets its own background before looking up the
     * child views.
     */
    public TopListIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(2130969722, this);

        this.setBackgroundResource(2131427741);

        container = (RelativeLayout) findViewById(R.id.indicator_container);
        firstTab = (TextView) findViewById(R.id.first_tab);
        firstTab.setOnClickListener(this);
        firstTabIndicator = findViewById(R.id.first_tab_indicator);
        secondTab = (TextView) findViewById(R.id.second_tab);
        secondTab.setOnClickListener(this);
        secondTabIndicator = findViewById(R.id.second_tab_indicator);
        indicatorBackground = findViewById(R.id.tab_indicator);
    }

    /**
     * 0 selects the first tab and any other value, such as 1 or 5, selects the second. The
     * selected tab gets 15sp text, a colored icon variant and a visible underline; the other gets
     * 14sp text, the dimmed color and icon, and an invisible underline.
     */
    public final void selectTab(int which) {
        if (which == 0) {
            firstTab.setTextColor(-58818);
            firstTab.setTextSize(15.0F);
            firstTab.setCompoundDrawablesWithIntrinsicBounds(2130839759,0,0,0);
            firstTabIndicator.setVisibility(View.VISIBLE);
            secondTab.setTextColor(-10790053);
            secondTab.setTextSize(14.0F);
            secondTab.setCompoundDrawablesWithIntrinsicBounds(2130839746,0,0,0);
            // INVISIBLE rather than GONE keeps the underline's space, so the tab layout does not
            // shift when selection changes.
            secondTabIndicator.setVisibility(View.INVISIBLE);
        } else {
            firstTab.setTextColor(-10790053);
            firstTab.setTextSize(14.0F);
            firstTab.setCompoundDrawablesWithIntrinsicBounds(2130839758,0,0,0);
            firstTabIndicator.setVisibility(View.INVISIBLE);
            secondTab.setTextColor(-58818);
            secondTab.setTextSize(15.0F);
            secondTab.setCompoundDrawablesWithIntrinsicBounds(2130839747,0,0,0);
            secondTabIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_tab:
                // The listener is optional; the tab look still updates when none is set.
                if (indicatorListener != null) indicatorListener.selectFirstTab();
                selectTab(0);
                break;
            case R.id.second_tab:
                if (indicatorListener != null) indicatorListener.selectSecondTab();
                selectTab(1);
                break;
        }
    }

    public void setIndicatorListener(TopListIndicatorListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }
}
