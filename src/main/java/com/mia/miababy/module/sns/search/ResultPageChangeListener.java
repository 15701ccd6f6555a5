/*
 * On each page change in the search result activity, looks up the fragment by the tab name at that
 * position, refreshes the sort view and reruns the activity's keyword in that fragment, passing
 * false as search's second argument.
 */
package com.mia.miababy.module.sns.search;

import android.support.v4.view.ViewPager;

final class ResultPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MYGroupSearchResultActivity activity;

    ResultPageChangeListener(MYGroupSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MYGroupBaseSearchResultFragment fragment = activity.pagerAdapter.getFragment(activity.tabNames.get(position));
        activity.refreshSortView();
        fragment.search(activity.keyword, false);
    }
}
