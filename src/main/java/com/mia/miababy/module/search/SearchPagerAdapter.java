package com.mia.miababy.module.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ProductSearchActivity's two pages: the results (0) and the search page with history, hot words
 * and suggestions (1).
 */
final class SearchPagerAdapter extends FragmentPagerAdapter {
    private final ProductSearchActivity activity;

    SearchPagerAdapter(ProductSearchActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? activity.resultsFragment : activity.searchFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
