/*
 * Screen that lists exchangeable goods, with one tab per category under a collapsible header.
 * onCreate builds the title bar, pager, tab strip, loading view and header, then requests the
 * category list through CategoryResponseListener. The static methods showHeader and setCategories
 * apply header data and categories to a given activity instance. GoodsPagerAdapter turns each
 * category into a MemberMiBeanGoodsFragment, hands it the shared app bar so its pull-to-refresh
 * can follow the header's offset, and caches it by category id.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.dto.MemberExchangeGoodsCategoryDto;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MemberInfo;
import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.utils.DomainConfig;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class MemberMibeanGoodsActivity extends BaseActivity {

    /**
     * Built once when the class loads, from the current DomainConfig.apiDomain.
     */
    static String helpUrl = "https://" + DomainConfig.apiDomain + "/help/midou_rule";

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    PageLoadingView loadingView;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;

    private LinearLayout headerContainer;
    MemberMibeanGoodTopView topView;

    GoodsPagerAdapter pagerAdapter;
    /**
     * Null until setCategories runs; until then the adapter reports zero pages.
     */
    ArrayList<MiBeanCouponCategory> categories;
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_member_mibean_goods);

        initTitleBar();
        this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        this.pagerAdapter = new GoodsPagerAdapter(this.viewPager, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);
        // The strip is attached now with no pages and attached again in setCategories once tabs
        // exist.
        this.tabStrip.setViewPager(this.viewPager);
        this.coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // The coordinator layout becomes the loading view's content and starts in the loading
        // state.
        this.loadingView.setContentView(this.coordinatorLayout);
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.showLoading();
        this.headerContainer = (LinearLayout) this.findViewById(R.id.headerContainer);
        this.topView = new MemberMibeanGoodTopView(this);
        this.headerContainer.addView(this.topView);

        // The flag stops a second category request from starting while one is pending.
        if (!this.loading) {
            this.loading = true;
            MemberApi.getHostWithParams("/member/mibeanExchangeCategory", MemberExchangeGoodsCategoryDto.class, new CategoryResponseListener(this));
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        // The title bar's second right button shows the help icon.
        mHeader.getRightButton2().setImageResource(R.drawable.member_mibean_help_icon);
        mHeader.getRightButton2().setOnClickListener(new HelpClickListener(this));
    }

    static void showHeader(MemberMibeanGoodsActivity activity, MemberInfo memberInfo, MYBannerInfo[] banners) {
        // The header is hidden only when both values are null; either one alone is enough to show
        // it.
        if (memberInfo == null && banners == null) {
            activity.topView.setVisibility(View.GONE);
            return;
        }
        activity.topView.setVisibility(View.VISIBLE);
        MemberMibeanGoodTopView.HeaderData data = new MemberMibeanGoodTopView.HeaderData();
        data.memberInfo = memberInfo;
        // Only the first banner is used. An empty array leaves bannerInfo null, so setData hides
        // the banner.
        if (banners != null && banners.length > 0) {
            data.bannerInfo = banners[0];
        }
        activity.topView.setData(data);
    }

    static void setCategories(MemberMibeanGoodsActivity activity, ArrayList<MiBeanCouponCategory> categories) {
        activity.categories = categories;
        // notifyDataSetChanged, together with POSITION_NONE, makes the pager rebuild its pages,
        // and calling setViewPager again makes the strip redraw its tabs from the new titles.
        activity.pagerAdapter.notifyDataSetChanged();
        activity.tabStrip.setViewPager(activity.viewPager);
    }

    private final class GoodsPagerAdapter extends HomePagerAdapter {

        /**
         * Keyed by category id, so a page rebuild after notifyDataSetChanged gets the same
         * fragment back for a category instead of a new one. Categories that share an id share one
         * fragment.
         */
        private HashMap<String, BaseFragment> fragmentCache = new HashMap<>();


        public GoodsPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            MiBeanCouponCategory category = categories.get(position);
            BaseFragment fragment = this.fragmentCache.get(category.id);
            if (fragment == null) {
                fragment = MemberMiBeanGoodsFragment.newInstance(category.id);
                ((MemberMiBeanGoodsFragment)fragment).setAppBarLayout(appBarLayout);
                this.fragmentCache.put(category.id, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Every page is reported as moved, so each data change makes the pager ask for all
            // fragments again.
            return POSITION_NONE;
        }
    }
}
