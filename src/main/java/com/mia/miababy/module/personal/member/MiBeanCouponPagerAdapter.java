package com.mia.miababy.module.personal.member;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

import java.util.HashMap;

/**
 * One page a coupon category of the screen; the category "998" is the MiBean play page. Pages are
 * kept by category id.
 */
final class MiBeanCouponPagerAdapter extends HomePagerAdapter {
    final MemberMiBeanCouponActivity activity;
    private final HashMap<String, BaseFragment> fragments = new HashMap<String, BaseFragment>();

    MiBeanCouponPagerAdapter(MemberMiBeanCouponActivity activity, ViewPager viewPager, FragmentManager fm) {
        super(viewPager, fm);
        this.activity = activity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        MiBeanCouponCategory category = activity.categories.get(position);
        BaseFragment fragment = fragments.get(category.id);
        if (fragment == null) {
            fragment = activity.categoryId.equals(category.id) ? MiBeanPlayFragment.newInstance() : MiBeanCouponFragment.newInstance(category.id);
            fragments.put(category.id, fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return activity.categories == null ? 0 : activity.categories.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.categories.get(position).name;
    }
}
