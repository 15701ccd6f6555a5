/*
 * Scroll listener for the tab RecyclerView. When scrolling stops, it asks the snap helper which
 * tab sits nearest the center and makes that tab the selected one. While scrolling, it shows the
 * shadow view unless the first tab is still far enough from the left edge.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * tab滚动监听器
 */

final class TabScrollListener extends RecyclerView.OnScrollListener {

    final HomeSecondKillTabLayout tabLayout;

    TabScrollListener(HomeSecondKillTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            HomeSecondKillTabItemView v = (HomeSecondKillTabItemView)tabLayout.snapHelper.findSnapView(tabLayout.layoutManager);
            // Reads the position tag set in onBindViewHolder.
            int position = (Integer)v.getTag();
            for(int i = 0; i<tabLayout.timeLines.size(); i++) {
                tabLayout.timeLines.get(i).isSelected = i == position;
            }
            // The selection is reapplied on every stop, but the listener fires only when the index
            // changes.
            if(tabLayout.currentIndex != position) {
                tabLayout.listener.onTabSelected(position);
            }
            tabLayout.adapter.notifyDataSetChanged();
            tabLayout.currentIndex = position;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstPosition = tabLayout.layoutManager.findFirstVisibleItemPosition();
        // Example: with tabWidth 213, the first tab resting at its 324 px margin hides the shadow;
        // once it is scrolled to a left of 150, the shadow shows.
        if(firstPosition == 0) {
            int left = tabLayout.layoutManager.findViewByPosition(firstPosition).getLeft();
            tabLayout.shadowView.setVisibility(left < HomeSecondKillTabLayout.tabWidth ? View.VISIBLE : View.GONE);
        } else {
            tabLayout.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
