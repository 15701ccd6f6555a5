package com.mia.miababy.module.toplist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * TopList1Activity's pages: type "1" has two (hot list, type 1; dark horse list, type 2), any other
 * type one list of its own (-1). Only the first page starts with the recommended lists.
 */
final class TopListPagerAdapter extends FragmentPagerAdapter {
    private final TopList1Activity activity;

    TopListPagerAdapter(TopList1Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        if ("1".equals(activity.type)) {
            activity.fragments.add(TopListFragment.newInstance(1, activity.topListId, true));
            activity.fragments.add(TopListFragment.newInstance(2, activity.topListId, false));
        } else {
            activity.fragments.add(TopListFragment.newInstance(-1, activity.topListId, true));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
