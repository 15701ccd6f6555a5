/*
 * Hosts a pull-to-refresh home page whose scroll layout stacks a header, a two-column staggered
 * RecyclerView and a non-swipeable ViewPager of HomeRecommendFragment pages, one per second-kill
 * time line. initView looks up the views, and initData and lazyLoad then wire them, so lazyLoad
 * must run before any load call because it creates headerView and the adapter. loadAll clears
 * shared state and starts several HomeApi requests, each handed a callback object holding this
 * fragment. Those callbacks can use the package-private lists, flags and update methods, and
 * showDataIfReady renders only once both topDataLoaded and recommendLoaded are set.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.model.MYHomeModule;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.HomeHeaderView;
import com.mia.miababy.module.homepage.view.HomeViewAdapter;
import com.mia.miababy.module.homepage.view.RecommendItemDecoration;
import com.mia.miababy.module.homepage.view.homesecondkill.HomeSecondKillTabLayout;
import com.mia.miababy.module.homepage.view.newrecommend.HomePageRecommendView;
import com.mia.miababy.uiwidget.MiYaViewPager;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.AdTracker;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        HomeRecommendFragment.RecommendCallback, HomeViewAdapter.BannerListener,
        HomeSecondKillTabLayout.OnTabSelectedListener {
    /**
     * Static, so every instance shares this list; loadAll clears it on each full reload.
     */
    public static ArrayList<MYData> dataList = new ArrayList<>();

    private HomeHeaderView headerView;
    private PullToRefreshHeader refreshHeader;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Null until the first pause, so onResume skips the ten-minute refresh check on first display.
     */
    private Long lastPauseTime;
    HomeViewAdapter adapter;
    PageLoadingView pageLoadingView;
    private RecyclerView recyclerView;
    /**
     * Static and shared across instances; it sets the pager's page count and supplies one time
     * line per page in createFragment.
     */
    static ArrayList<SecondKillTimeLineInfo> secondKillTimeLines;
    private MiYaViewPager viewPager;
    HomePagerAdapter pagerAdapter;
    int selectedTab;
    View bgLayout;
    SimpleDraweeView bgImageView;
    /**
     * Both flags must be true before showDataIfReady hands any list to the adapter.
     */
    boolean recommendLoaded;
    boolean topDataLoaded;
    boolean showDivider;
    /**
     * Captured in lazyLoad and again in onPause, so onResume compares the current user against the
     * one seen at the last pause.
     */
    private String lastUserId;
    PullToRefreshBase pullToRefreshView;
    ConsecutiveScrollerLayout scrollLayout;
    Callback callback;
    /**
     * onHeadScroll is also called by notifySelectedTab with selectedTab as its argument.
     */
    public interface Callback {
        void onRefresh();
        void onHeadScroll(int scrollY);
    }

    HomeSecondKillTabLayout secondKillTabLayout;
    MYHomeAd floatAd;
    View floatAdView;
    View floatAdCloseView;
    SimpleDraweeView floatAdImageView;
    HomePageRecommendView recommendView;

    /**
     * showDataIfReady concatenates these four lists in the order banner, second kill, secondary,
     * feed.
     */
    ArrayList<MYData> bannerData = new ArrayList<>();
    ArrayList<MYData> secondaryData = new ArrayList<>();
    ArrayList<MYData> feedData = new ArrayList<>();
    ArrayList<MYData> secondKillData = new ArrayList<>();
    /**
     * Passed to each recommend page as it is created and cleared at the start of every loadAll.
     */
    private ArrayList<MYData> cachedData = new ArrayList<>();

    /**
     * Stores the tab under the "tabNav" key so it travels with the fragment's arguments.
     */
    public static HomeFragment newInstance(MYNavigationTab tabNav) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putSerializable("tabNav", tabNav);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public final void initView(View rootView) {
        bgLayout = rootView.findViewById(R.id.layout_bg_view);
        bgImageView = rootView.findViewById(R.id.home_bg_image_view);
        pullToRefreshView = rootView.findViewById(R.id.pull_to_refresh_view);
        refreshHeader = (PullToRefreshHeader) pullToRefreshView.getHeaderView();
        scrollLayout = rootView.findViewById(R.id.complex_scroll_layout);
        pageLoadingView = rootView.findViewById(R.id.page_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        ((PullToRefreshHeader) pullToRefreshView.getHeaderView()).setShowWhiteTheme();
        secondKillTabLayout = rootView.findViewById(R.id.second_kill_tab_layout);

        viewPager = rootView.findViewById(R.id.pager);
        // Paging is driven by secondKillTabLayout through onTabSelected rather than by swiping.
        viewPager.setCanNotScroll(true);

        // Content stays hidden behind the loading state until showDataIfReady calls showContent.
        pageLoadingView.setContentView(rootView.findViewById(R.id.content_view));
        pageLoadingView.showLoading();

        floatAdView = rootView.findViewById(R.id.home_float_ad);
        floatAdCloseView = rootView.findViewById(R.id.home_float_ad_close);
        floatAdImageView = rootView.findViewById(R.id.home_float_ad_image);

        recommendView = rootView.findViewById(R.id.home_recommend_view);
    }

    @Override
    public final void initData() {
        pageLoadingView.subscribeRefreshEvent(this);
        pullToRefreshView.setOnRefreshListener(this);
        pullToRefreshView.setOnPositionChangeListener(new HomeRefreshPositionListener(this));
        scrollLayout.setOnVerticalScrollChangeListener(new HomeScrollListener(this));

        floatAdCloseView.setOnClickListener(this);
        floatAdImageView.setOnClickListener(this);
    }

    @Override
    public final void lazyLoad() {
        headerView = new HomeHeaderView(getActivity());
        pullToRefreshView.setPtrEnabled(true);

        // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved between spans to
        // fill gaps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(new RecommendItemDecoration(getContext()));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeViewAdapter(new ArrayList<MYData>());
        adapter.setFullSpanTypes(2130, 2004, 2194);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // headerView must exist before loadAll, since loadAll calls headerView.loadData without a
        // null check.
        adapter.setBannerListener((HomeViewAdapter.BannerListener) this);

        pagerAdapter = new HomePagerAdapter(viewPager, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        loadAll();
        // Registration happens after the first loadAll, so the event handlers below can rely on
        // headerView being set.
        EventBus.getDefault().register(this);
        this.lastUserId = UserSession.getUserId();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pausing the banner and clearing the message target mirror what onResume restarts and sets.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (headerView != null) {
            headerView.pauseBanner();
        }
        lastPauseTime = System.currentTimeMillis();
        this.lastUserId = UserSession.getUserId();
        EventDispatcher.clearMessageTarget();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerView != null) {
            headerView.resumeBanner();
        }

        // Reload when the logged-in user changed, otherwise refresh after ten minutes in the background
        boolean loginStatusChange = TextUtils.isEmpty(lastUserId) ?
                !TextUtils.isEmpty(UserSession.getUserId()) :
                !lastUserId.equals(UserSession.getUserId());
        // Example: lastUserId empty and a user now logged in gives true; "a" against "b" gives
        // true; the same id gives false and falls through to the time check.
        if (loginStatusChange) {
            this.onPreload();
        } else if (lastPauseTime != null && System.currentTimeMillis() - lastPauseTime >= 10 * 60 * 1000L) {
            pullToRefreshView.setRefreshing();
        }
        EventDispatcher.setMessageTarget(this);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        notifySelectedTab();
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing until setCallback has been called.
     */
    final void notifySelectedTab() {
        if (callback != null) {
            callback.onHeadScroll(selectedTab);
        }
    }

    /**
     * false disables the page-change animation when the tab layout selects a page.
     */
    @Override
    public final void onTabSelected(int tab) {
        viewPager.setCurrentItem(tab, false);
    }

    /**
     * Fires a full reload, the same as a pull-to-refresh but without calling callback.onRefresh.
     */
    @Subscribe
    public void homeRefresh(TypeHolders.EmptyMarkerD event) {
        loadAll();
    }

    /**
     * Reloads only the header and the getSecondKill request, leaving the other sections as they
     * are.
     */
    @Subscribe
    public void refreshForPlus(TypeHolders.EmptyMarkerP event) {
        headerView.loadData();
        loadHomeModules();
    }

    /**
     * Clearing cachedData and dataList first means pages created afterward start from empty data
     * until new results arrive. Any exception aborts the remaining requests in the sequence and is
     * only printed.
     */
    private void loadAll() {
        try {
            this.cachedData.clear();
            dataList.clear();
            this.headerView.loadData();
            loadSecondKillTabs();
            loadBackgroundConfig();
            loadHomeModules();
            loadCategories();
            loadFloatAd();
            loadModuleList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadModuleList() {
        HomeApi.getRecommendTitle(new HomeFloatCallback(this));
    }

    private void loadSecondKillTabs() {
        HomeApi.getNewUserBanner(new HomeNewerEntranceCallback(this));
    }

    /**
     * Once floatAd is set, later reloads skip this request, so the float ad is fetched at most
     * once while it stays set.
     */
    private void loadFloatAd() {
        if (this.floatAd != null) {
            return;
        }
        HomeApi.getFloatAd(new HomeFloatAdCallback(this));
    }

    private void loadHomeModules() {
        HomeApi.getSecondKill(new HomeModulesCallback(this));
    }

    private void loadBackgroundConfig() {
        HomeApi.getUserTemplate(new HomeModulesRefreshCallback(this));
    }

    private void loadCategories() {
        HomeApi.getActivityModules(new HomeNewModuleCallback(this));
    }

    /**
     * Returns null, not an empty list, for null or empty input. Example: hasBanner true, one
     * module titled "T" with three valid sub-modules gives four entries: a title entry, sub 0 with
     * no top line and no top spacing, sub 1 with a top line, and sub 2 with a top line and bottom
     * spacing.
     */
    public static ArrayList<MYData> flattenModules(ArrayList<MYHomeModule> modules, boolean hasBanner) {

        if (modules == null || modules.isEmpty()) {
            return null;
        }

        ArrayList<MYData> mergedData = new ArrayList<>();

        for (int moduleIndex = 0; moduleIndex < modules.size(); moduleIndex++) {
            MYHomeModule module = modules.get(moduleIndex);
            // Modules without sub-modules add nothing, not even their title or the hasBanner
            // marker.
            if (module == null || module.subModules == null || module.subModules.isEmpty()) {
                continue;
            }
            int moduleBgColor = AppUtils.parseColor(module.color, Color.WHITE);

            // Without a banner, each kept module is preceded by a MYHomeSubModule(true) entry, the
            // same kind showDataIfReady inserts.
            if (!hasBanner) {
                mergedData.add(new MYHomeSubModule(true));
            }

            if (!TextUtils.isEmpty(module.title)) {
                mergedData.add(new MYHomeSubModule(module.title, moduleBgColor, module.modular_spacing));
            }

            for (int j = 0; j < module.subModules.size(); j++) {
                MYHomeSubModule subModule = module.subModules.get(j);
                // Second-kill sub-modules carrying topModuleCells are skipped here;
                // updateSecondKillTabs turns those into pager tabs instead.
                if (subModule != null && !subModule.isInvalid() &&
                        !(subModule.type == MYHomeSubModule.SubModuleType.SecondKill &&
                                subModule.topModuleCells != null)) {
                    subModule.bgColor = moduleBgColor;
                    subModule.gapLineStyle = module.modular_spacing;
                    // Flags are set from the index in the raw list, so skipped sub-modules still
                    // count: if the last one is invalid, no added entry gets bottom spacing.
                    subModule.isShowTopLine = j != 0;
                    subModule.showTopSpacing = (j == 0 && TextUtils.isEmpty(module.title));
                    subModule.showBottomSpacing = (j == module.subModules.size() - 1);
                    mergedData.add(subModule);
                    // Ad display tracking runs each time a list is built, once per ad cell of
                    // every added sub-module.
                    reportAdDisplays(subModule.cells);
                }
            }
        }

        return mergedData;
    }

    /**
     * Null cells and cells that are not ads are skipped; each ad cell sends both a URL ping and a
     * "home_template" stat event.
     */
    private static void reportAdDisplays(ArrayList<MYHomeSubModuleCell> cells) {

        if (cells == null || cells.isEmpty()) {
            return;
        }
        for (MYHomeSubModuleCell cell : cells) {
            if (cell == null || !cell.isAd()) {
                continue;
            }
            AdTracker.trackAdUrl(cell.ad_code_display);
            EventTracker.onEventAdStatDisplay("home_template", cell.ad_code_display);
        }
    }

    /**
     * The host callback is told first, then every section is requested again.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (callback != null) {
            callback.onRefresh();
        }
        loadAll();
    }

    public void onEventErrorRefresh() {
        loadAll();
    }

    public void onEventUserTypeChanged() {
        loadHomeModules();
        headerView.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_float_ad_close:
                floatAdView.setVisibility(View.GONE);
                break;
            case R.id.home_float_ad_image:
                if (floatAd != null) {
                    EventTracker.onEventHomeFloatAdClick(floatAd.url);
                    ActivityLauncher.openUrl((Context) getActivity(), floatAd.url);
                }
                break;
            // Shares the scroll-to-top path with onReloadData.
            case R.id.scroll_to_top:
                onReloadData();
                break;
        }
    }

    @Override
    public final void onHeaderScrollEnd() {
        if (headerView != null) {
            headerView.hideAd();
        }
    }

    /**
     * Does nothing unless scrollLayout, recyclerView and HomeActivity.homeRecommendView are all
     * non-null. The outer layout is aligned to the list first, then the list and its layout
     * manager are both reset to position 0 with zero offset.
     */
    @Override
    public final void onReloadData() {
        if (scrollLayout != null && HomeActivity.homeRecommendView != null && recyclerView != null) {
            scrollLayout.scrollToChildWithOffset(recyclerView, 0);
            recyclerView.scrollToPosition(0);
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Scrolls to the top before starting the refresh indicator, so the refresh is shown from the
     * top of the page.
     */
    @Override
    public final void onPreload() {
        onReloadData();
        if (pullToRefreshView != null) {
            pullToRefreshView.setRefreshing();
        }
    }

    /**
     * Offsets are clamped to zero or below. Example: position 50 with a 120-pixel tab layout gives
     * -70; position 200 gives 80, clamped to 0.
     */
    @Override
    public final void onPositionChanged(int position) {
        int headerHeight = UiUtils.measureHeight(secondKillTabLayout);
        position = position - headerHeight;
        scrollLayout.setStickyOffset(Math.min(position, 0));
    }

    /**
     * While loading the offset is 0; otherwise it is the tab layout's negative measured height,
     * such as -120.
     */
    @Override
    public final void onLoadingChanged(boolean loading) {
        int headerHeight = loading ? 0 : UiUtils.measureHeight(secondKillTabLayout);
        scrollLayout.setStickyOffset(-headerHeight);
    }

    // Shows the merged list once both the top data and the recommendations have arrived
    void showDataIfReady() {
        // Until both requests have reported, calls only return; whichever callback arrives second
        // triggers the render.
        if (topDataLoaded && recommendLoaded) {
            pageLoadingView.showContent();
            ArrayList<MYData> list = new ArrayList<>();
            list.addAll(bannerData);
            list.addAll(secondKillData);
            // The separator entry is added only when showDivider is set and there are second-kill
            // entries to separate from the secondary list.
            if (showDivider && !secondKillData.isEmpty()) {
                list.add(new MYHomeSubModule(true));
            }
            list.addAll(secondaryData);
            list.addAll(feedData);
            adapter.setData(list);
        }
    }

    void updateBackground(HomeModules modules) {
        if (modules != null) {
            // An unparsable or missing color falls back to 0, which is fully transparent.
            int bgColor = AppUtils.parseColor(modules.getBgColor(), 0);
            bgLayout.setBackgroundColor(bgColor);
            MYImage bgImage = modules.getBgImage();
            // Without an image the image view is hidden and returns early; the background color
            // set above stays.
            if (bgImage == null) {
                bgImageView.setVisibility(View.GONE);
                return;
            }
            bgImageView.setVisibility(View.VISIBLE);
            ImageHelper.display(bgImage.getUrl(), bgImageView);
            bgImageView.setAspectRatio(bgImage.getAspectRatio());
        }
    }

    /**
     * Each matching second-kill sub-module replaces the time lines, so if several match, the last
     * one is the one kept.
     */
    void updateSecondKillTabs(ArrayList<MYHomeModule> modules) {
        for (int moduleIndex = 0; moduleIndex < modules.size(); moduleIndex++) {
            MYHomeModule module = modules.get(moduleIndex);
            if (module != null && module.subModules != null && !module.subModules.isEmpty()) {
                for (int j = 0; j < module.subModules.size(); j++) {
                    MYHomeSubModule subModule = module.subModules.get(j);
                    if (subModule != null && !subModule.isInvalid()
                            && subModule.type == MYHomeSubModule.SubModuleType.SecondKill
                            && subModule.topModuleCells != null) {
                        ArrayList<SecondKillTimeLineInfo> timeLines = subModule.topModuleCells.time_line;
                        // The adapter is told how many pages existed before the time lines are replaced
                        if (secondKillTimeLines != null) {
                            // Uses the old count, or 1 when there were no time lines, matching the
                            // single page getCount reports in that case.
                            pagerAdapter.removeFragments(secondKillTimeLines.size());
                        } else {
                            pagerAdapter.removeFragments(1);
                        }
                        // Replaced only after the old pages are removed, because getCount and
                        // createFragment read this static list.
                        secondKillTimeLines = timeLines;
                        pagerAdapter.notifyDataSetChanged();
                        secondKillTabLayout.setTimeLines(secondKillTimeLines, this);
                    }
                }
            }
        }
    }

    /**
     * Page count and contents both come from the outer static secondKillTimeLines, so every page
     * change goes through updateSecondKillTabs.
     */
    private final class HomePagerAdapter extends com.mia.miababy.module.homepage.main.HomePagerAdapter {

        public HomePagerAdapter(ViewPager pager, FragmentManager fragmentManager) {
            super(pager, fragmentManager);
        }

        @Override
        public final int getCount() {
            // At least one page: zero or null time lines still yield a single page, built from a
            // null time line.
            int count = secondKillTimeLines == null ? 0 : secondKillTimeLines.size();
            return count == 0 ? 1 : count;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and recreate every page on
            // notifyDataSetChanged, so new time lines always get new fragments.
            return POSITION_NONE;
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // position indexes straight into the time lines, so the page count and the list must
            // agree when pages are created.
            SecondKillTimeLineInfo param = secondKillTimeLines != null && !secondKillTimeLines.isEmpty() ?
                    secondKillTimeLines.get(position) : null;
            HomeRecommendFragment fragment = HomeRecommendFragment.newInstance(param);
            fragment.setListener(HomeFragment.this);
            // Each page gets the current cachedData, which may be empty right after a loadAll.
            fragment.setRecommendData(cachedData);
            return fragment;
        }

    }
}
