/*
 * Deferred selection step posted by HomeSecondKillTabLayout.setCurrentItem. Once the target tab's
 * view exists, it centers that tab, marks only that entry selected, notifies the listener if the
 * index changed, and refreshes the tabs.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

final class ScrollToTabRunnable implements Runnable {

    final HomeSecondKillTabLayout tabLayout;
    final int position;

    ScrollToTabRunnable(HomeSecondKillTabLayout layout, int pos) {
        tabLayout = layout;
        position = pos;
    }

    @Override
    public final void run() {
        // findViewByPosition gives null while the tab is not laid out, and then nothing happens.
        HomeSecondKillTabItemView view = (HomeSecondKillTabItemView)tabLayout.layoutManager.findViewByPosition(position);
        if(view != null) {
            tabLayout.onTabClick(view);
            for(int i = 0; i<tabLayout.timeLines.size(); i++) {
                tabLayout.timeLines.get(i).isSelected = i == position;
            }
            if(tabLayout.currentIndex != position) {
                // setTimeLines assigns the listener before posting this runnable.
                tabLayout.listener.onTabSelected(position);
            }
            tabLayout.adapter.notifyDataSetChanged();
            tabLayout.currentIndex = position;
        }
    }
}
