/*
 * Screen that lists mibean coupons in category tabs, under a member banner and a mibean count
 * header. onCreate removes expired coupon reminders, binds the views, starts the banner refresh
 * and reads an optional "tab" query parameter into selectedTab. It then requests the categories
 * through MiBeanCouponCategoryCallback. An error-page refresh reloads the banner, the member info
 * and the categories. A coupon exchange or a MemberInfoRefresher refresh reloads only the member
 * info.
 */
package com.mia.miababy.module.personal.member;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

/**
 * 麦币劵（会员劵）
 */
@PageTrack
public class MemberMiBeanCouponActivity extends BaseActivity implements MemberInfoRefresher, MemberMiBeanCouponProgressItem.ExchangeCallback {

    /**
     * Index of the tab to select. It stays 0 when the activity was started without a URI.
     */
    int selectedTab;
    MiBeanCouponPagerAdapter pagerAdapter;
    PageLoadingView loadingView;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;

    private MemberBannerView bannerView;
    private MemberMibeanNumberView mibeanNumberView;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;

    /**
     * Set to true before the category request starts, so that a second loadCoupons call made
     * during that request does nothing.
     */
    boolean isLoading;
    ArrayList<MiBeanCouponCategory> categories;

    String categoryId = "998";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stale reminders are removed each time the screen is created, before any coupon is shown.
        MemberCouponRemindDatabase.getInstance().deleteExpiredReminds();
        setContentView(R.layout.member_mibean_coupon_activity);

        this.viewPager = (ViewPager) this.findViewById(R.id.mibeanCouponViewPager);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.loadingview);
        this.coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        // The loading view switches between its own loading or error state and the coordinator
        // layout that holds the real content.
        this.loadingView.setContentView(coordinatorLayout);
        this.loadingView.subscribeRefreshEvent(this);
        this.appBarLayout = (AppBarLayout)this.findViewById(R.id.appBarLayout);

        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabStrip);
        // The adapter receives the pager itself as well as the fragment manager that holds its
        // pages.
        pagerAdapter = new MiBeanCouponPagerAdapter(this, viewPager, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        bannerView = (MemberBannerView)this.findViewById(R.id.memberBannerView);
        mibeanNumberView = (MemberMibeanNumberView)this.findViewById(R.id.mibeanNumberView);

        this.bannerView.refresh();

        this.initTitleBar();

        Uri data = getIntent().getData();
        if (data != null) {
            String tab = data.getQueryParameter("tab");
            // A missing or empty tab parameter selects tab 0; a value that is not a number also
            // selects tab 0.
            try {
                selectedTab = android.text.TextUtils.isEmpty(tab)?0:Integer.parseInt(tab);
            } catch (NumberFormatException e) {
                selectedTab = 0;
            }
        }
        loadCoupons();

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getRightButton2().setImageResource(R.drawable.help_icon_black);
        // The help button opens the same help URL that MemberMibeanGoodsActivity uses.
        mHeader.getRightButton2().setOnClickListener(v -> ActivityLauncher.openUrl(this, MemberMibeanGoodsActivity.helpUrl));
    }


    private void loadCoupons() {
        // The loading state is shown only when a request actually starts. A repeated call during
        // loading leaves the screen as it is.
        if (!this.isLoading) {
            this.isLoading = true;
            this.loadingView.showLoading();
            MemberApi.getMibeanCouponCategory(new MiBeanCouponCategoryCallback(this));
        }
    }

    /**
     * Error recovery reloads all three data sources, because any of them may have failed.
     */
    public void onEventErrorRefresh() {
        this.bannerView.refresh();
        this.mibeanNumberView.loadMemberInfo();
        this.loadCoupons();
    }

    @Override
    public final void refresh() {
        this.mibeanNumberView.loadMemberInfo();
    }

    @Override
    public final void onExchanged() {
        this.refresh();
    }

}
