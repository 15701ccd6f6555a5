/*
 * Pager adapter whose fragments come from a subclass's createFragment, with helpers to look up
 * fragments the pager has already added and to remove the first few of them in one transaction.
 */
package com.mia.miababy.module.homepage.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;

public abstract class HomePagerAdapter extends FragmentPagerAdapter {

    private ViewPager viewPager;
    private FragmentManager fragmentManager;

    public HomePagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Fragment getItem(int position) {
        return createFragment(position);
    }

    public abstract BaseFragment createFragment(int position);

    public final BaseFragment getFragmentAt(int position) {
        // Rebuilds the tag FragmentPagerAdapter gives each fragment it adds, from the pager id and
        // the item id, which by default equals the position; the lookup yields null if that page
        // was never created.
        String tag = "android:switcher:" + viewPager.getId() + ":" + position;
        return (BaseFragment) fragmentManager.findFragmentByTag(tag);
    }

    public final void removeFragments(int count) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < count; i++) {
            BaseFragment mFragment = getFragmentAt(i);
            if (mFragment != null) transaction.remove(mFragment);
        }
        // Allowing state loss lets this run after the host saved its state, and executing pending
        // transactions at once means the fragments are gone when the method returns.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }
}
