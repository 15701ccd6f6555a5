/*
 * Shows brand-shop product lists as swipeable tabs, one BrandShopListFragment per navigation
 * entry. onCreate reads the brand id from the deep-link URI's id parameter, or else from the
 * museum_id extra, then sets up the header, pager and page listener and calls loadData. loadData
 * asks BrandApi for the navigation list. setNavigationInfos refills the navigationInfos list the
 * adapter reads, rebuilds the tabs and moves to the requested brand's page. The header's right
 * button opens the share dialog; it starts hidden, and the page listener hides it away from page 0
 * and shows it on page 0 once shareInfo is set.
 */
package com.mia.miababy.module.brandshop;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.BrandShopListShareInfo;
import com.mia.miababy.model.BrandShopNavigationInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 品牌馆商品列表
 */

@SwipeBackActivity.NoSwipeBack
public class BrandShopListActivity extends BaseActivity implements ShareDialog.OnShareClickListener {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and set to null again by
     * unbind in onDestroy.
     */
    CommonHeader mCommonHeader;
    PagerSlidingTabStrip mTabLayout;
    ViewPager mViewPager;
    PageLoadingView mPageLoadingView;

    private Unbinder unbinder;
    /**
     * This is the brand whose tab is selected once navigation arrives. It can be null when neither
     * the URI nor the extra supplies it.
     */
    String brandId;
    /**
     * shareInfo stays null until it is set from outside this file. Both share and the page
     * listener check it before showing anything.
     */
    BrandShopListShareInfo shareInfo;
    BrandShopListPagerAdapter pagerAdapter;
    /**
     * The adapter reads this same list instance. It is only cleared and refilled, never replaced,
     * so getCount and createFragment always see current data.
     */
    ArrayList<BrandShopNavigationInfo> navigationInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_shop_list_activity);
        this.unbinder = ButterKnife.bind(this);

        // 界面从scheme跳转进来，一种是从scheme跳进来的，一种是逻辑跳进来的
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            this.brandId = uri.getQueryParameter("id");
        } else {
            this.brandId = this.getIntent().getStringExtra("museum_id");
        }

        StatusBarUtils.adjustViewForStatusBar(this, mCommonHeader);
        mCommonHeader.setBottomLineVisible(false);
        // The loading view manages the pager as its content, and its error retry is routed to
        // ActivityErrorRefreshListener.
        mPageLoadingView.setContentView(mViewPager);
        pagerAdapter = new BrandShopListPagerAdapter(mViewPager, this.getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            // The share button is hidden on other pages and shown again on returning to page 0.
            @Override
            public void onPageSelected(int position) {
                // 滑动到其他页面时，分享按钮不可见
                if (position != 0) {
                    mCommonHeader.getRightButton().setVisibility(View.GONE);
                } else if (shareInfo != null) {
                    mCommonHeader.getRightButton().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        mPageLoadingView.setOnErrorRefreshClickListener(new ActivityErrorRefreshListener(this));
        mCommonHeader.getRightContainer().setPadding(0, 0, UiUtils.dpToPx(15.0f), 0);
        mCommonHeader.getRightButton().setBackgroundResource(R.drawable.owner_brand_share_icon_normal);
        mCommonHeader.getRightButton().setOnClickListener(new ActivityClickListener(this));
        // 一开始隐藏分享按钮
        mCommonHeader.getRightButton().setVisibility(View.GONE);
        // Loading starts only after the adapter and header are ready, because the navigation
        // callback fills them.
        this.loadData();
    }

    final void loadData() {
        BrandApi.getBrandNavigation(new NavigationRequestCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Bindings are released before super.onDestroy. The view fields are null from here on.
        this.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onShareToWechatClick() {
        ShareHelper.shareBrandShop(shareInfo, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareBrandShop(shareInfo, true);
    }

    /**
     * With no shareInfo this does nothing. Otherwise the activity itself receives the Wechat and
     * Moments choices from the dialog.
     */
    static void share(BrandShopListActivity activity) {
        if (activity.shareInfo != null) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setOnShareClickListener(activity);
            dialog.show();
        }
    }

    void setNavigationInfos(ArrayList<BrandShopNavigationInfo> list) {
        // A null list leaves the current tabs untouched, while an empty list clears them.
        if (list == null) {
            return;
        }
        navigationInfos.clear();
        navigationInfos.addAll(list);
        // The tab strip is shown only when there are at least two entries.
        mTabLayout.setVisibility(navigationInfos.size() <= 1 ? View.GONE : View.VISIBLE);
        // The adapter is notified before setViewPager, so the strip builds its tabs from the new
        // count and titles.
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.setViewPager(mViewPager);
        if (brandId != null) {
            // 定位到传入的品牌馆所在的页
            int position = 0;
            for (int i = 0; i < navigationInfos.size(); i++) {
                if (brandId.equals(navigationInfos.get(i).id)) {
                    position = i;
                    break;
                }
            }
            if (position != 0) {
                mViewPager.setCurrentItem(position);
            }
        }
    }

    private final class BrandShopListPagerAdapter extends HomePagerAdapter {

        /**
         * Fragments are cached by navigation id, so a reloaded list with the same ids reuses the
         * same fragment instances. Entries with a duplicate id share one fragment.
         */
        private HashMap<String, BaseFragment> fragmentCache = new HashMap<String, BaseFragment>();

        public BrandShopListPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            BrandShopNavigationInfo navigationInfo = navigationInfos.get(position);
            BaseFragment fragment = this.fragmentCache.get(navigationInfo.id);
            if (fragment == null) {
                fragment = BrandShopListFragment.newInstance(navigationInfo.id);
                this.fragmentCache.put(navigationInfo.id, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return navigationInfos == null ? 0 : navigationInfos.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return navigationInfos.get(position).name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every page has changed, so notifyDataSetChanged
            // rebuilds all pages from the refreshed list.
            return POSITION_NONE;
        }
    }
}
