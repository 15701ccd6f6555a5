/*
 * Hosts the ranking screen. It reads a list id and title from the intent, shows a loading page and
 * requests the tab list. Once TopListCallback stores the tabs in tabList and notifies the adapter,
 * a pager with one page per tab is filled. The title bar starts transparent and is redrawn through
 * applyHeaderAlpha as AppBarOffsetListener reports scrolling. At full alpha it becomes an opaque
 * bar with the title. The package-private fields are written directly by the listener and callback
 * classes.
 */
package com.mia.miababy.module.plus.toplist;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.PlusTopListTabList;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class PlusTopListActivity extends BaseActivity {
    private String id;
    private String title;
    private AppBarLayout appBarLayout;
    SimpleDraweeView topBackgroundImage;
    TabLayout tabLayout;
    private ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    private View contentView;
    PageLoadingView pageLoadingView;
    ArrayList<PlusTopListTabList.PlusTopListTabInfo> tabList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_top_list);

        // Deep-link URIs carry id and title as query parameters, while explicit launches carry
        // them as string extras. Either source can leave them null.
        final Uri intentData = this.getIntent().getData();
        if (intentData != null) {
            this.id = intentData.getQueryParameter("id");
            this.title = intentData.getQueryParameter("title");
        } else {
            this.id = this.getIntent().getStringExtra("id");
            this.title = this.getIntent().getStringExtra("title");
        }

        appBarLayout = (AppBarLayout) this.findViewById(R.id.app_bar_layout);
        topBackgroundImage = (SimpleDraweeView) this.findViewById(R.id.topBackgroundImage);
        tabLayout = (TabLayout) this.findViewById(R.id.plus_top_list_tab);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        contentView = this.findViewById(R.id.content_view);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // The loading view switches contentView between loading, error and content states.
        // Subscribing lets onEventErrorRefresh retry after an error.
        pageLoadingView.setContentView(contentView);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        // The adapter starts with zero pages because tabList is still null. The tab layout mirrors
        // the pager, so tabs appear only after the callback calls notifyDataSetChanged.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        this.setViewPagerForSwipeBack(viewPager);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

        // Runs before the offset listener is attached, so the header starts fully transparent over
        // the banner.
        this.initTitleBar();

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        loadData();
    }

    /**
     * Invoked through the page loading view's refresh subscription; it repeats the tab-list
     * request.
     */
    public void onEventErrorRefresh() {
        loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        applyHeaderAlpha(0);
    }

    /**
     * Tints the header background with the given alpha over a fixed color, clamping values below 0
     * to 0. Only exactly 255 shows the title, the bottom line and the normal back button. Any
     * lower value, such as 254 mid-scroll, keeps an empty title and the banner-style back icon.
     */
    final void applyHeaderAlpha(int i) {
        // The left padding is set again on every call, including each scroll step.
        mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10.0F), 0, 0, 0);
        UiUtils.setBackgroundColorAlpha(mHeader, i <= 0 ? 0 : i, R.color.Color_fafafa);
        mHeader.invalidate();
        if (i == 255) {
            mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_back_normal);
            mHeader.getTitleTextView().setText(title);
            mHeader.setBottomLineVisible(true);
        } else {
            mHeader.getLeftButton().setBackgroundResource(R.drawable.toplist_back_icon);
            mHeader.getTitleTextView().setText("");
            mHeader.setBottomLineVisible(false);
        }
    }

    private void loadData() {
        // TopListCallback handles the response and fills tabList; errors surface through
        // pageLoadingView.
        PlusApi.requestRankTabList(this.id, new TopListCallback(this));
    }

    /**
     * Builds one PlusTopListFragment per tab id, reading the outer activity's tabList on each
     * call. Its count and titles are only meaningful after the callback has set that list.
     */
    final class TabPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<PlusTopListFragment> fragments = new SparseArray<PlusTopListFragment>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // A null tabList reports zero pages, so the pager shows nothing before the response
            // arrives.
            return tabList == null ? 0 : tabList.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabList.get(position).title;
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions it has no fragment for. Each
            // page's fragment is created from the tab's id at that position.
            PlusTopListFragment fragment = PlusTopListFragment.newInstance(tabList.get(position).id);
            fragments.put(position, fragment);
            return fragment;
        }

    }
}
