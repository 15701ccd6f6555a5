/*
 * Content for the fans tab: a page-loading wrapper around a coordinator layout that holds a
 * MiaFansDetailHeaderView and a ViewPager of order-list pages with a tab strip. The fragment stays
 * in its loading state until a caller invokes showContent, and setHeaderData pushes a
 * PlusFansDetailInfo into the header; neither method is called from within this class. Pages come
 * from the tabs table, where each row pairs a status key for PlusFunsOrderListFragment with a
 * string resource for the page title.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusFansDetailInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.plus.order.PlusFunsOrderListFragment;

import java.util.HashMap;

public class MiaFansFragment extends BaseFragment {
    private String userId;

    private PageLoadingView pageLoadingView;
    private CoordinatorLayout coordinatorLayout;

    private FrameLayout container;

    /**
     * 头部区域的view
     */
    private MiaFansDetailHeaderView headerView;

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private FansPagerAdapter pagerAdapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.mia_fans_fragment;
    }

    @Override
    public final void initView(View rootView) {
        // The user id comes only from the arguments set by newInstance; without them it stays null
        // and is passed on to every page.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
        }
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_loading);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        pageLoadingView.setContentView(coordinatorLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        container = (FrameLayout) rootView.findViewById(R.id.container);

        headerView = new MiaFansDetailHeaderView(getContext());
        // The header is created in code and added to the container rather than declared in the
        // layout.
        container.addView(headerView);
        pagerAdapter = new FansPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_layout);
        // The tab strip reads its titles and page count from the adapter, so the adapter must be
        // set on the pager first.
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void lazyLoad() {

    }

    /**
     * Needs initView to have run first, since headerView is created there.
     */
    public final void setHeaderData(PlusFansDetailInfo fansDetailInfo) {
        headerView.setData(fansDetailInfo);
    }

    public static MiaFansFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        MiaFansFragment fragment = new MiaFansFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void showContent() {
        pageLoadingView.showContent();
    }

    /**
     * Each row is {status key, string resource id}; row order sets page order, and an empty table
     * gives a pager with no pages.
     */
    private int[][] tabs = {};

    private final class FansPagerAdapter extends FragmentPagerAdapter {

        /**
         * Keyed by status key, so two rows with the same key would share one fragment instance.
         */
        private HashMap<Integer, PlusFunsOrderListFragment> fragmentCache = new HashMap<Integer, PlusFunsOrderListFragment>();

        public FansPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabs.length;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and re-request every page whenever the
            // adapter reports a change.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return ResourceStrings.getString(tabs[position][1]);
        }

        @Override
        public final Fragment getItem(int position) {
            // Checks the cache by the row's status key first and creates and stores a page only on
            // a miss, so getItem returns the same fragment object for that key each time it runs.
            int[] data = tabs[position];
            PlusFunsOrderListFragment fragment = this.fragmentCache.get(data[0]);
            if (fragment == null) {
                fragment = PlusFunsOrderListFragment.newUserStatusInstance(data[0], userId);
                this.fragmentCache.put(data[0], fragment);
            }
            return fragment;
        }
    }
}
