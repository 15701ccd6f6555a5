/*
 * Screen with a collapsing header and a tabbed pager of coupon categories. onCreate uses the views
 * bound by ButterKnife, shows a loading view, adds a WelfareHeaderView and calls loadCoupons. The
 * loading flag lets only one such request start at a time. The static helpers take the activity as
 * a parameter. onAppBarOffsetChanged fades the title bar, loadCouponCategories requests
 * categories, and onCouponCategoriesLoaded stores them and refreshes the pager. The adapter reads
 * couponCategories, so no tabs exist until that list is set and notifyDataSetChanged runs.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.TaskCenterApi;
import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.module.personal.member.MemberTemplateTitle;
import com.mia.miababy.module.personal.member.MiBeanPlayFragment;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class WelfareActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener, WelfareHeaderView.WelfareHeaderListener, WelfareMiBeanCouponProgressItem.WelfareProgressItemListener {

    ViewPager mViewPager;
    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    LinearLayout mHeaderContainer;
    PagerSlidingTabStrip mTabLayout;
    PageLoadingView mPageLoadingView;

    /**
     * Set before the requests in loadCoupons and loadCouponCategories. While it is true, both
     * return without starting another request.
     */
    boolean loading;
    WelfareHeaderView headerView;
    WelfareCouponPagerAdapter pagerAdapter;
    ArrayList<MiBeanCouponCategory> couponCategories;
    /**
     * Last alpha applied to the title bar. -1 lies outside 0..255, so the first offset change
     * always restyles the bar.
     */
    int headerAlpha = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity);
        ButterKnife.bind(this);

        this.initTitleBar();
        // The coordinator layout becomes the content that the loading view covers until loading
        // finishes.
        mPageLoadingView.setContentView(mCoordinatorLayout);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(this);


        // Created before any categories exist. getCount returns 0 while couponCategories is null,
        // so the pager starts empty.
        pagerAdapter = new WelfareCouponPagerAdapter(mViewPager, this.getSupportFragmentManager());

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        mAppBarLayout.addOnOffsetChangedListener(new WelfareAppBarOffsetListener(this));

        // Looks up the same id the binding already assigned to this field.
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar_layout);

        if (StatusBarUtils.isAtLeastMarshmallow()) {
            // From Marshmallow on, the collapsed height is a 48dp bar plus the status bar height.
            mCollapsingToolbarLayout.setMinimumHeight(UiUtils.dpToPx(48) + UiUtils.getStatusBarHeight());
        }

        headerView = new WelfareHeaderView(this);
        headerView.setListener(this);
        mHeaderContainer.addView(headerView);

        loadCoupons();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        int padding = UiUtils.dpToPx(10);
        mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        mHeader.getTitleTextView().setText(R.string.task_center_welfare_title);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.welfare_back);
    }

    @Override
    public void onErrorRefreshClick() {
        // Does nothing while the loading flag is still set.
        this.loadCoupons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, since onResume follows onCreate.
        headerView.refreshUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.removeTarget(this);
    }

    public void onEventLogin() {
        onWelfareChanged();
    }

    private void loadCoupons() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        TaskCenterApi.getWelfareInfo(new WelfareDataCallback(this));
    }

    @Override
    public final void onRefresh() {
        headerView.refreshUser();
    }

    @Override
    public final void onWelfareChanged() {
        // Unlike loadCoupons, this neither checks nor sets the loading flag, so it can overlap
        // another request.
        TaskCenterApi.getWelfareInfo(new MiBeanCouponCallback(this));
    }

    // Fades the title bar in as the header scrolls away.
    static void onAppBarOffsetChanged(WelfareActivity activity, int verticalOffset) {
        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses. Alpha rises linearly over the first 150dp of scroll. For example, with
        // maxScroll at 450px and scrollY at 225px, alpha is 225*255/450 = 127. At or beyond
        // maxScroll, or when the header container is not shown, alpha is 255.
        int scrollY = -verticalOffset;
        int maxScroll = UiUtils.dpToPx(150);
        int alpha;
        if (scrollY < maxScroll && maxScroll != 0 && activity.mHeaderContainer.isShown()) {
            alpha = scrollY * 255 / maxScroll;
        } else {
            alpha = 255;
        }
        // Restyles only when alpha changes, not on every offset callback. The bottom line shows
        // only at 255. The white title and welfare_back icon appear only at exactly 0; any other
        // value uses the normal title color and member_back_pull.
        if (activity.headerAlpha != alpha) {
            if (alpha == 255) {
                activity.mHeader.setBottomLineVisible(true);
            } else {
                activity.mHeader.setBottomLineVisible(false);
            }
            if (alpha == 0) {
                // -1 is the ARGB int for opaque white.
                activity.mHeader.getTitleTextView().setTextColor(-1);
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.welfare_back);
            } else {
                activity.mHeader.getTitleTextView()
                        .setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
                activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back_pull);
            }
            activity.mHeader.setBackgroundColorAlpha(R.color.new_title_bar_bg, alpha);
            activity.headerAlpha = alpha;
        }
    }

    /**
     * Skipped while the loading flag is set.
     */
    static void loadCouponCategories(WelfareActivity activity) {
        if (!activity.loading) {
            activity.loading = true;
            MemberApi.getMibeanCouponCategory(new CouponCategoryCallback(activity));
        }
    }

    /**
     * A non-empty list adds a section title with an exchange-record link to the header container;
     * no earlier title is removed here. A null or empty list still replaces couponCategories,
     * which leaves the pager with no pages.
     */
    static void onCouponCategoriesLoaded(WelfareActivity activity, ArrayList<MiBeanCouponCategory> categories) {
        if (categories != null && categories.size() > 0) {
            MemberTemplateTitle title = new MemberTemplateTitle(activity);
            title.setTitle(ResourceStrings.getString(R.string.personal_member_coupon_welfare_title), -2);
            title.setMoreText(ResourceStrings.getString(R.string.task_center_welfare_exchange_record));
            activity.mHeaderContainer.addView(title);
        }
        activity.couponCategories = categories;
        activity.pagerAdapter.notifyDataSetChanged();
        // Called again so the tab strip rebuilds its tabs from the new page titles.
        activity.mTabLayout.setViewPager(activity.mViewPager);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    private final class WelfareCouponPagerAdapter extends HomePagerAdapter {

        /**
         * Keyed by category id, so a page whose id was seen before reuses the same fragment
         * instance, including after a data refresh.
         */
        private HashMap<String, BaseFragment> fragmentCache = new HashMap<>();

        public WelfareCouponPagerAdapter(ViewPager pager, FragmentManager fm) {
            super(pager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            MiBeanCouponCategory category = couponCategories.get(position);
            BaseFragment fragment = fragmentCache.get(category.id);
            if (fragment == null) {
                // Category id "998" gets MiBeanPlayFragment in place of a coupon list fragment.
                if ("998".equals(category.id)) {
                    fragment = MiBeanPlayFragment.newInstance();
                } else {
                    fragment = WelfareMiBeanCouponFragment.newInstance(category.id);
                }

                fragmentCache.put(category.id, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return couponCategories == null ? 0 : couponCategories.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Only called for positions below getCount, which means couponCategories is non-null
            // here.
            return couponCategories.get(position).name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone on notifyDataSetChanged, so the
            // pager asks for each item again, and the cache hands back the same fragment for a
            // known id.
            return POSITION_NONE;
        }
    }


}
