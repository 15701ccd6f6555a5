package com.mia.miababy.module.funplay.secondkill;

import android.support.v4.app.FragmentManager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

/**
 * One page a tab, the list of that tab's session.
 */
final class SecondKillPagerAdapter extends HomePagerAdapter {
    final SecondKillActivity activity;

    SecondKillPagerAdapter(SecondKillActivity activity, FragmentManager fm) {
        super(activity.viewPager, fm);
        this.activity = activity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        return SecondKillFragment.newInstance(activity.tabViews[position].getData());
    }

    @Override
    public final int getCount() {
        return activity.tabViews.length;
    }
}
