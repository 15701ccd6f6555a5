/*
 * Shows a rank screen whose tabs come from the server. onCreate sets up the title bar, a
 * collapsing header sized from the screen width, the tab strip and the loading view, then loadTabs
 * requests the tab list. The response callback fills tabs and shareInfo, creates the pager adapter
 * and binds viewPager and tabStrip; until then there is no adapter and the share button is hidden.
 * Each tab page is a rank list fragment for that tab's id, and tapping a tab title switches to its
 * page.
 */
package com.mia.miababy.module.groupon.home.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponHotSaleTab;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GrouponNewRankListActivity extends BaseActivity{

    PageLoadingView loadingView;

    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;

    /**
     * Created only after a successful tab response, so it is null before the first load.
     */
    GrouponNewRankListActivity.GrouponRankPagerAdapter pagerAdapter;

    private String title;

    /**
     * Tab models shared with the pager adapter and refilled by the response callback. The adapter
     * reads count, ids and titles from this list live.
     */
    List<GrouponHotSaleTab> tabs = new ArrayList<>();

    /**
     * Share payload from the last tab response. While it is null, the share button stays hidden
     * and share clicks do nothing.
     */
    GrouponShareLinkInfo shareInfo;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;

    private CollapsingToolbarLayout toolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_new_rank_list_activity);
        // The optional title query parameter of the launching URI overrides the default title.
        // With no URI or an empty parameter, the fallback text is used.
        if (getIntent().getData() != null){
            title = getIntent().getData().getQueryParameter("title");
        }
        initTitleBar();
        if(!TextUtils.isEmpty(title)) {
            mHeader.getTitleTextView().setText(title);
        }else {
            mHeader.getTitleTextView().setText("排行榜");
        }
        mHeader.getTitleTextView().setTextColor(Color.BLACK);
        mHeader.getTitleTextView().setTextSize(18f);
        mHeader.getRightButton().setBackgroundResource(R.drawable.group_home_share_bg);
        mHeader.getRightContainer().setPadding(0,0 , UiUtils.dpToPx(10.0F), 0);
        mHeader.getRightButton().setOnClickListener(new GrouponRankShareClickListener(this));
        // Hidden until updateShareButton finds share data in the tab response.
        mHeader.getRightContainer().setVisibility(View.GONE);
        loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        ViewGroup.LayoutParams para = toolbarLayout.getLayoutParams();
        // Keeps a 750:588 aspect ratio. For example, a 1080 px wide screen gives (int)(1080 / 750
        // * 588) = 846 px.
        para.height = (int) (UiUtils.getScreenWidth() / 750.0f * 588.0f);
        toolbarLayout.setLayoutParams(para);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.trial_detail_tab);
        tabStrip.setTextSize(UiUtils.spToPx(13.0F));
        // The loading view switches between its loading, error and coordinator content states.
        loadingView.setContentView(coordinatorLayout);
        loadingView.setOnErrorRefreshClickListener(new GrouponRankRetryListener(this));
        setViewPagerForSwipeBack(viewPager);
        loadTabs();
    }

    /**
     * Builds one rank fragment per tab and supplies custom title views to the tab strip. It caches
     * one TextView per position in titleViews, so selection state and click lookup use the same
     * views.
     */
    final class GrouponRankPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.MySelfViewAdapter {
        ArrayList<TextView> titleViews = new ArrayList<TextView>();

        public GrouponRankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // The activity that owns this adapter, for listeners outside this class.
        GrouponNewRankListActivity getActivity() {
            return GrouponNewRankListActivity.this;
        }

        @Override
        public Fragment getItem(int position) {
            return GrouponRankListFragment.newInstance(tabs.get(position).tab_id);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).tab_name;
        }

        @Override
        public View getTitleView(int position) {
            TextView titleView = null;
            // Makes a view the first time a position is requested. Because each new view is
            // appended, this relies on positions being asked for in order 0, 1, 2.
            if (titleViews.size() <= position) {
                titleView = new TextView(GrouponNewRankListActivity.this);
                titleView.setTextColor(GrouponNewRankListActivity.this.getResources().getColor(R.color.groupon_new_rank_list_text_color));
                // Each tab gets an equal share of the screen width minus 30 dp. For example, with
                // 30 dp = 90 px on a 1080 px screen and 3 tabs, each is (1080 - 90) / 3 = 330 px
                // wide. Zero tabs gives width 0 rather than dividing by zero.
                titleView.setLayoutParams(new ViewGroup.LayoutParams(getCount() <= 0 ? 0 : (UiUtils.getScreenWidth() - UiUtils.dpToPx(30.0F)) / getCount(), ViewGroup.LayoutParams.MATCH_PARENT));
                titleView.setText(getPageTitle(position));
                titleView.setGravity(Gravity.CENTER);
                titleViews.add(titleView);
            } else {
                titleView = titleViews.get(position);
            }
            // A fresh listener is set on every call. On click it maps the view back to its page
            // through its index in titleViews.
            titleView.setOnClickListener(new GrouponRankTabClickListener(this));
            return titleView;
        }

        @Override
        public void setSelected(int position, boolean selected) {
            // Requires that getTitleView has already created the view for this position.
            titleViews.get(position).setSelected(selected);
        }
    }

    final void loadTabs() {
        // Shows the loading state before the request. The error retry listener also calls this.
        this.loadingView.showLoading();
        GrouponApi.getHotSaleListTab(new GrouponRankActivityCallback(this));
    }

    /**
     * Called after each tab response to show the share button only when share data is present.
     */
    public final void updateShareButton() {
        if (this.shareInfo == null) {
            mHeader.getRightContainer().setVisibility(View.GONE);
        } else {
            mHeader.getRightContainer().setVisibility(View.VISIBLE);
        }
    }





}
