/*
 * Reward screen with a totals header above two tabs, each a MyRewardFragment for tab index 0 or 1.
 * onCreate wires the pager and tab strip, puts the content behind a page loading view, and
 * requests the summary. SummaryCallback fills the header and reveals the content, or shows the
 * error state; its retry calls loadSummary again. A logged-out user is sent to login and this
 * screen finishes.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;

public class PlusMyRewardActivity extends BaseActivity {
    private HackyViewPager viewPager;//tab容器
    /**
     * Package-visible so SummaryCallback can set the totals on it.
     */
    MyRewardHeader rewardHeader;
    private PagerSlidingTabStrip tabStrip;//tab条
    /**
     * Covers the header, tabs and pager together, so none of them show until the summary request
     * succeeds.
     */
    PageLoadingView loadingView;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_my_reward_activity);
        initTitleBar();
        rewardHeader = (MyRewardHeader) findViewById(R.id.header);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.my_tab);
        this.viewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);
        loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
        // Gives the loading state the page background color.
        loadingView.getLoadingView().setBackgroundColor(getResources().getColor(R.color.bg_page));
        contentView = findViewById(R.id.content);
        loadingView.setContentView(contentView);
        this.viewPager.setAdapter(new RewardPagerAdapter(this.viewPager, getSupportFragmentManager()));
        this.setViewPagerForSwipeBack(viewPager);
        this.tabStrip.setViewPager(viewPager);
        loadingView.showLoading();
        loadingView.setOnErrorRefreshClickListener(new HeaderErrorRetryListener(this));
        loadSummary();
        // Runs after the summary request has already been sent.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
            this.finish();
        }

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Moves the title bar clear of the status bar. The bar itself is made transparent with a
        // white title.
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.getTitleTextView().setText("我的奖励");
        mHeader.getTitleTextView().setTextColor(0xffffffff);
        mHeader.setBottomLineVisible(false);

        // The cast expects the back button's parent to be a LinearLayout. The button gets a 9dp
        // margin on each side.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeader.getLeftButton().getLayoutParams();
        int margin = UiUtils.dpToPx(9.0F);
        layoutParams.setMargins(margin, margin, margin, margin);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);
        mHeader.setBackgroundColor(Color.TRANSPARENT);
    }

    final void loadSummary() {
        PlusApi.requestMyRewardSummary(new SummaryCallback(this));
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }


    /**
     * Two fixed pages. The position passes straight through as the fragment's type, so page 0 is
     * the first title and page 1 is the second.
     */
    private final class RewardPagerAdapter extends HomePagerAdapter {
        private RewardPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);
        }

        @Override
        public BaseFragment createFragment(int index) {
            return MyRewardFragment.newInstance(index);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "已得奖励" : "未得奖励";
        }
    }
}
