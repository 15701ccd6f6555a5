package com.mia.miababy.module.secondkill.list;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

/**
 * SecondKillListActivity's pages, one SecondKillListFragment per time slot of its time line (none
 * before it arrives); every page is rebuilt when the time line changes.
 */
final class SecondKillPagerAdapter extends HomePagerAdapter {
    final SecondKillListActivity activity;

    SecondKillPagerAdapter(SecondKillListActivity activity, ViewPager viewPager, FragmentManager fm) {
        super(viewPager, fm);
        this.activity = activity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        return SecondKillListFragment.newInstance(activity.timeLineList.get(position), activity.topItemId);
    }

    @Override
    public final int getCount() {
        return activity.timeLineList != null ? activity.timeLineList.size() : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
