/*
 * Pager adapter that serves fragments from a list fixed at construction, with page titles from a
 * parallel array. HomePagerAdapter asks createFragment for each position, and getCount and
 * getPageTitle both read the titles.
 */
package com.mia.miababy.module.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.homepage.main.HomePagerAdapter;

import java.util.List;

public final class BaseFragmentPagerAdapter extends HomePagerAdapter {

    private List<BaseFragment> fragments;
    private String[] titles;

    public BaseFragmentPagerAdapter(ViewPager viewPager, FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(viewPager, fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public final int getCount() {
        // The count comes from titles, not fragments, so titles must not be longer than the
        // fragment list, or createFragment will index past its end.
        return this.titles.length;
    }

    /**
     * New titles can change the page count, so notifyDataSetChanged makes the pager read the count
     * and titles again.
     */
    public final void setTitles(String[] titles) {
        this.titles = titles;
        this.notifyDataSetChanged();
    }

    @Override
    public final BaseFragment createFragment(int position) {
        return this.fragments.get(position);
    }
}
