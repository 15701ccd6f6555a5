/*
 * Bolds the selected tab's title and restores normal weight on the tab losing selection. It acts
 * on the custom tab views that TopListCallback installs, and skips tabs without one.
 */
package com.mia.miababy.module.plus.toplist;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;

final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final PlusTopListActivity activity;

    TabSelectListener(PlusTopListActivity plusTopListActivity) {
        this.activity = plusTopListActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tabs have custom views only after the tab list has loaded, so both checks are needed.
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                ((TextView) customView.findViewById(R.id.tab_name)).setTypeface(null, Typeface.BOLD);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tabName = (TextView) customView.findViewById(R.id.tab_name);
                tabName.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Reselecting a tab changes nothing.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
