/*
 * Hosts the trial center screen: a collapsing header with an ad banner above two tabbed lists, one
 * of free trials and one of free gift boxes. onCreate wires the views, places the coordinator
 * layout under the loading view, then calls loadTrialCenter. Its TrialCenterDataCallback switches
 * the loading view to content and fills the header banner, and on failure PageErrorRefreshListener
 * calls loadTrialCenter again. Each tab's list is loaded by its own fragment, not by this request.
 */
package com.mia.miababy.module.trial.center;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.trial.center.centeritem.TrialCenterHeaderItem;
import com.mia.miababy.module.trial.center.centeritem.TrialCenterListFragment;
import com.mia.miababy.module.trial.center.centeritem.TrialFreeGiftboxListFragment;

/**
 * 试用中心
 */
@SwipeBackActivity.NoSwipeBack
public class TrialCenterActivity extends BaseActivity {

    private TrialCenterListFragment listFragment;
    private TrialFreeGiftboxListFragment giftboxFragment;
    private TrialPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private CoordinatorLayout coordinatorLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;
    private PagerSlidingTabStrip tabStrip;

    /**
     * Package-visible so TrialCenterDataCallback can switch it between the loading, content and
     * error states.
     */
    PageLoadingView loadingView;
    TrialCenterHeaderItem headerItem;
    /**
     * Tab labels by pager position. The array length must match TrialPagerAdapter.getCount, which
     * returns 2.
     */
    String[] tabTitles = new String[]{"免费试用","免费礼盒"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.trial_center_home_list);
        this.initTitleBar();

        this.loadingView = this.findViewById(R.id.page_loading_view);
        this.loadingView.showLoading();

        this.headerItem = this.findViewById(R.id.trial_center_header_contenter);
        this.coordinatorLayout = this.findViewById(R.id.coordinatorLayout);
        this.appBarLayout = this.findViewById(R.id.smooth_app_bar_layout);
        this.viewPager = this.findViewById(R.id.viewPager);

        this.collapsingToolbarLayout = this.findViewById(R.id.collapsing_toolbar_layout);
        this.tabStrip = this.findViewById(R.id.trial_detail_tab);

        this.pagerAdapter = new TrialPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);

        // TrialPagerAdapter.getItem reads these two fields when the pager asks for a page, so both
        // must be assigned before the pager first builds its pages.
        this.listFragment = TrialCenterListFragment.newInstance();
        this.giftboxFragment = TrialFreeGiftboxListFragment.newInstance();

        // The strip builds its tabs from the adapter's page titles, so the pager gets its adapter
        // before this call.
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setTextSize(UiUtils.spToPx(15.0F));

        // Lets the loading view show or hide the whole coordinator layout as the request moves
        // between loading, content and error.
        this.loadingView.setContentView(this.coordinatorLayout);
        this.loadingView.setOnErrorRefreshClickListener(new PageErrorRefreshListener(this));

        this.loadTrialCenter();
    }

    final void loadTrialCenter() {
        // Always asks for page 1. TrialCenterDataCallback uses only the banner ads from the
        // response.
        TrialApi.getTrialList(1,new TrialCenterDataCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.trial_center_list_title);
        mHeader.getRightButton2().setImageResource(R.drawable.trial_center_personal_btbg);
        mHeader.getRightButton2().setOnClickListener(new PersonalCenterClickListener(this));
    }

    private final class TrialPagerAdapter extends FragmentPagerAdapter {

        public TrialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Position 0 is the free-trial list and position 1 is the gift box list. Any other
            // position returns null, and getCount returning 2 keeps the pager from asking for one.
            if(position == 0) {
                return listFragment;
            }
            if(position == 1) {
                return giftboxFragment;
            }
            return null;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }
}
