/*
 * Keeps the custom tab views of the column index tab bar styled relative to the selected tab.
 * TabLayout reports the unselected tab before the newly selected one, so onTabUnselected records
 * the old tab and its two neighbours, and onTabSelected then styles the new tab as selected,
 * restyles its neighbours, and restyles any recorded tab that is not the new tab or one of its
 * neighbours. Every tab's custom view is cast to TopListColumnTabTextView.
 */
package com.mia.miababy.module.toplist.widget;

import android.support.design.widget.TabLayout;

final class TopListColumnTabListener implements TabLayout.OnTabSelectedListener {
    final TopListColumnIndexView indexView;
    TabLayout.Tab previousTab;
    TabLayout.Tab nextTab;
    TabLayout.Tab currentTab;
    TabLayout.Tab unselectedTab;

    TopListColumnTabListener(TopListColumnIndexView indexView) {
        super();
        this.indexView = indexView;
    }

    public final void onTabSelected(TabLayout.Tab tab) {
        this.currentTab = tab;
        if(tab != null && tab.getCustomView() != null) {
            ((TopListColumnTabTextView)this.currentTab.getCustomView()).setTabState(true, this.indexView.tabDataList.size(), this.currentTab.getPosition(), this.indexView.tabLayout.getSelectedTabPosition());
            int nextIndex = this.currentTab.getPosition() + 1;
            int previousIndex = this.currentTab.getPosition() - 1;
            // These locals shadow the fields of the same name; the fields, read through this,
            // still hold the neighbours of the old tab.
            TabLayout.Tab previousTab = this.indexView.tabLayout.getTabAt(previousIndex);
            TabLayout.Tab nextTab = this.indexView.tabLayout.getTabAt(nextIndex);
            if(previousTab != null) {
                setUnselectedState(previousTab);
            }
            if(nextTab != null) {
                setUnselectedState(nextTab);
            }

            // On the very first selection nothing was recorded, so the null checks skip these
            // steps. Example with five tabs moving from 1 to 3: new neighbours 2 and 4 were
            // restyled above; old neighbour 0 is restyled here and skips its next draw, while old
            // neighbour 2 is passed over as it is already a new neighbour.
            TabLayout.Tab tab2 = this.previousTab;
            if(tab2 != null && tab2 != this.currentTab && tab2 != previousTab && tab2 != nextTab) {
                setUnselectedState(tab2);
                ((TopListColumnTabTextView)tab2.getCustomView()).skipNextDraw();
            }
            TabLayout.Tab nextTab2 = this.nextTab;
            if(nextTab2 != null && nextTab2 != this.currentTab && nextTab2 != nextTab && nextTab2 != previousTab) {
                setUnselectedState(nextTab2);
                ((TopListColumnTabTextView)nextTab2.getCustomView()).skipNextDraw();
            }
            // The old tab itself is restyled but, unlike its old neighbours, does not skip its
            // next draw.
            TabLayout.Tab oldTab = this.unselectedTab;
            if(oldTab != null && oldTab != this.currentTab && oldTab != previousTab && oldTab != nextTab) {
                setUnselectedState(oldTab);
            }
        }
    }

    /**
     * Restyles a tab as not selected, relative to the current tab.
     */
    private void setUnselectedState(TabLayout.Tab tab) {
        ((TopListColumnTabTextView)tab.getCustomView()).setTabState(false, this.indexView.tabLayout.getTabCount(), tab.getPosition(), this.currentTab.getPosition());
    }

    /**
     * Only remembers the tab being left and its neighbours. getTabAt returns null past either end.
     */
    public final void onTabUnselected(TabLayout.Tab tab) {
        this.unselectedTab = tab;
        this.previousTab = this.indexView.tabLayout.getTabAt(tab.getPosition() - 1);
        this.nextTab = this.indexView.tabLayout.getTabAt(tab.getPosition() + 1);
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
