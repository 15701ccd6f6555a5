/*
 * Switches the activity's pager to the tapped tab, found by the clicked view's index in the
 * adapter's cached title views. A view not in that list gives index -1.
 */
package com.mia.miababy.module.groupon.home.rank;

import android.view.View;

final class GrouponRankTabClickListener implements View.OnClickListener {
    final GrouponNewRankListActivity.GrouponRankPagerAdapter tabAdapter;

    GrouponRankTabClickListener(GrouponNewRankListActivity.GrouponRankPagerAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
    }

    @Override
    public void onClick(final View v) {
        this.tabAdapter.getActivity().viewPager.setCurrentItem(this.tabAdapter.titleViews.indexOf(v));
    }
}
