/*
 * Keeps the group search activity in step with its pager. On each page selection it updates the
 * search hint for that position and passes the current keyword to that page's filter fragment.
 */
package com.mia.miababy.module.sns.search;

import android.support.v4.view.ViewPager;

final class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MYGroupSearchActivity activity;

    SearchPageChangeListener(MYGroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateSearchHint(position);

        MYGroupBaseFilterFragment fragment = activity.pagerAdapter.getFragment(position);
        // A null fragment is skipped, so only the hint changes.
        if(fragment != null) {
            fragment.setKeyword(activity.keyword);
        }
    }
}
