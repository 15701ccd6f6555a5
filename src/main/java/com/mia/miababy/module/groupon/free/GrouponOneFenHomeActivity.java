/*
 * Hosts the one-cent lottery home screen as a two-page ViewPager bound to a PagerSlidingTabStrip.
 * Page 0 is the lottery list fragment and page 1 is the user's lottery records fragment. onCreate
 * sets the content view, the title bar, the adapter and then the tab strip, since the strip needs
 * a pager that already has an adapter. A page-change listener guards page 1: a logged-out user is
 * sent to login and the pager moves back to page 0. Tab titles come from a string array read when
 * the activity object is constructed.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 一分抽奖首页
 */

@SwipeBackActivity.NoSwipeBack
public class GrouponOneFenHomeActivity extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Read once per instance from application resources. getPageTitle indexes it by position, so
     * the array needs at least two entries for the two pages.
     */
    private String[] titles = AppInitializer.getApplication().getResources().getStringArray(R.array.groupon_onefen_home_title_array);
    private OneFenPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_onefen_home_activity);
        initTitleBar();
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new OneFenPagerAdapter(viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because the strip builds its tabs from the adapter already
        // attached to the pager.
        tabStrip.setViewPager(viewPager);
        // The listener is set on the strip rather than the pager. The strip takes over the pager's
        // page-change callback and forwards events to this listener.
        tabStrip.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("一分抽奖");
    }

    final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrollStateChanged(int position) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // 记录页需要登录，未登录时跳转登录并回到第一页
            if(position == 1) {
                if(!UserSession.isLoggedIn()){
                    ActivityLauncher.startLoginActivity((Context) GrouponOneFenHomeActivity.this);
                    // Moving back to page 0 keeps a logged-out user off the records page while the
                    // login screen opens.
                    viewPager.setCurrentItem(0);
                    return;
                }
            }
        }
    }

    private final class OneFenPagerAdapter extends com.mia.miababy.module.homepage.main.HomePagerAdapter {

        public OneFenPagerAdapter(ViewPager mViewPager, FragmentManager fm) {
            super(mViewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Position 0 gives the list fragment and any other position gives the records
            // fragment. getCount limits positions to 0 and 1.
            if (position == 0) {
                return GrouponOnefenHomeListFragment.newInstance();
            } else {
                return GrouponOneFenRecordsFragment.newInstance();
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            String[] mTitles;
            mTitles = titles;
            return mTitles[position];
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }
}
