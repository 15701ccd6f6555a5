/*
 * Runs a home feed screen: a pull-to-refresh page that stacks a linear list of template modules,
 * headed by a banner header view, above a two-column staggered grid of paged recommendation cards,
 * with a search entry and a floating ad on top. refreshAll resets paging and sends every request.
 * Callback objects receive the fragment, and static helpers that take the fragment as an argument
 * turn responses into adapter rows. checkLoadingStatus shows the content only once both
 * templateLoaded and recommendLoaded are set, then asks for the first recommend page.
 * loadMoreRecommend then pages on under the loadingRecommend and noMoreRecommend guards. The
 * static dataList and messageIconView are shared by every instance of the class.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.model.MYHomeModule;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.HomeHeaderView;
import com.mia.miababy.module.homepage.view.HomeSearchEntryView;
import com.mia.miababy.module.homepage.view.HomeViewAdapter;
import com.mia.miababy.module.homepage.view.RecommendItemDecoration;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.module.homepage.view.newrecommend.HomePageRecommendView;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.AdTracker;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class HomeListFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, HomeViewAdapter.BannerListener {

    /**
     * Static and public, so every instance and outside code see one list; refreshAll clears it on
     * each full refresh.
     */
    public static ArrayList<MYData> dataList = new ArrayList<>();
    /**
     * Static so refreshMessageIcon can reach the icon without an instance; it holds the view bound
     * by the latest initView.
     */
    static MyMiaMessageIconView messageIconView;
    /**
     * checkLoadingStatus joins these three lists in the order modulesData, topData, bottomData to
     * form the template adapter's rows.
     */
    ArrayList<MYData> modulesData = new ArrayList<>();
    ArrayList<MYData> topData = new ArrayList<>();
    ArrayList<MYData> bottomData = new ArrayList<>();
    /**
     * After the first page, index 0 is the section title row and every later entry is a
     * HomeRecommendCardInfo; handleRecommendList relies on that layout when numbering positions.
     */
    ArrayList<MYData> recommendData = new ArrayList<>();
    /**
     * Next recommend page to request. It starts at 1, goes back to 1 on every full refresh, and is
     * incremented after every handled page.
     */
    int recommendPage = 1;
    /**
     * Each flag is cleared when its request is sent and set through markTemplateLoaded or
     * markRecommendLoaded; checkLoadingStatus needs both before it shows content.
     */
    boolean templateLoaded, recommendLoaded;
    /**
     * loadingRecommend blocks overlapping page requests. noMoreRecommend is set after an empty
     * page and stops paging until the next full refresh.
     */
    boolean loadingRecommend, noMoreRecommend;
    /**
     * While false, buildModuleList puts a spacer row before every module it emits.
     */
    boolean skipTopSpacer;
    View bgView;
    SimpleDraweeView bgImageView;
    View tabHeadView;
    HomeSearchEntryView searchEntryView;
    PullToRefreshBase pullToRefresh;
    PullToRefreshHeader refreshHeader;
    PageLoadingView pageLoadingView;
    MYHomeAd floatAd;
    View floatAdView, floatAdCloseView;
    SimpleDraweeView floatAdImage;
    private ConsecutiveScrollerLayout contentScroller;
    private RecyclerView templateListView, recommendListView;
    private HomeHeaderView headerView;
    HomeViewAdapter templateAdapter, recommendAdapter;
    private String lastUserId;
    /**
     * Null until the first onPause, so onResume skips the ten-minute check until the fragment has
     * been paused once.
     */
    private Long lastPauseTime;
    HomePageRecommendView recommendView;

    /**
     * These three helpers let code holding the fragment set its loading flags; each returns the
     * value it stored.
     */
    static boolean markTemplateLoaded(HomeListFragment fragment) {
        fragment.templateLoaded = true;
        return true;
    }

    static boolean markRecommendLoaded(HomeListFragment fragment) {
        fragment.recommendLoaded = true;
        return true;
    }

    static boolean resetLoadingRecommend(HomeListFragment fragment) {
        fragment.loadingRecommend = false;
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_list_home;
    }

    @Override
    public final void initView(View rootView) {
        bgView = rootView.findViewById(R.id.layout_bg_view);
        bgImageView = (SimpleDraweeView) rootView.findViewById(R.id.home_bg_image_view);
        tabHeadView = rootView.findViewById(R.id.home_tab_head_view);
        searchEntryView = (HomeSearchEntryView) rootView.findViewById(R.id.home_search_entry);
        messageIconView = (MyMiaMessageIconView) rootView.findViewById(R.id.frame_num);
        searchEntryView.applyStyle();
        messageIconView.setMsgIcon(R.drawable.home_new_msg_icon);
        messageIconView.setMsgTipIcon(R.drawable.home_news_tip_icon);
        searchEntryView.setOnClickListener(this);
        tabHeadView.setBackgroundResource(R.color.app_color);
        // The head bar gets the app colour but starts fully transparent, so the background view
        // shows through it at first.
        tabHeadView.getBackground().setAlpha(0);
        StatusBarUtils.adjustViewForStatusBar(getActivity(), tabHeadView);
        pullToRefresh = (PullToRefreshBase) rootView.findViewById(R.id.pull_content_view);
        pullToRefresh.setPtrEnabled(true);
        contentScroller = (ConsecutiveScrollerLayout) rootView.findViewById(R.id.content_view);
        refreshHeader = (PullToRefreshHeader) pullToRefresh.getHeaderView();
        templateListView = (RecyclerView) rootView.findViewById(R.id.template_List_view);
        recommendListView = (RecyclerView) rootView.findViewById(R.id.recommend_list_view);
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        pageLoadingView.setContentView(pullToRefresh);
        pageLoadingView.showLoading();
        floatAdView = rootView.findViewById(R.id.home_float_ad);
        floatAdCloseView = rootView.findViewById(R.id.home_float_ad_close);
        floatAdImage = (SimpleDraweeView) rootView.findViewById(R.id.home_float_ad_image);
        recommendView = (HomePageRecommendView) rootView.findViewById(R.id.home_recommend_view);

        // The header is built in code rather than found in the layout, and it becomes the first
        // row of the template list.
        headerView = new HomeHeaderView(getActivity());

        refreshHeader.setShowRedTheme();
        // 推荐模板乐
        LinearLayoutManager templateLayoutManager = new LinearLayoutManager(getContext());
        templateLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        templateListView.setLayoutManager(templateLayoutManager);
        templateAdapter = new HomeViewAdapter(new ArrayList<>());
        templateAdapter.setItemTypes(2130, 2004, 2194);
        templateAdapter.addHeaderView(headerView);
        templateListView.setAdapter(templateAdapter);
        templateAdapter.setBannerListener(this);

        // 普通推荐
        StaggeredGridLayoutManager recommendLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the staggered manager from moving items between the two columns
        // to close gaps.
        recommendLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recommendLayoutManager.setAutoMeasureEnabled(true);
        recommendListView.addItemDecoration(new RecommendItemDecoration(getContext()));
        recommendListView.setLayoutManager(recommendLayoutManager);
        recommendAdapter = new HomeViewAdapter(new ArrayList<>());
        templateAdapter.setItemTypes(2130, 2004, 2194);
        recommendListView.setAdapter(recommendAdapter);
    }

    @Override
    public final void initData() {
        pageLoadingView.subscribeRefreshEvent(this);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.setOnPositionChangeListener(new ListPositionChangeListener(this));
        templateListView.addOnScrollListener(new ListScrollListener(this));
        floatAdCloseView.setOnClickListener(this);
        floatAdImage.setOnClickListener(this);
        recommendAdapter.setOnLoadMoreListener(new ListLoadMoreListener(this), recommendListView);
    }

    @Override
    public final void lazyLoad() {
        refreshAll();
        EventBus.getDefault().register(this);
        this.lastUserId = UserSession.getUserId();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.headerView != null) {
            this.headerView.pauseBanner();
        }
        this.searchEntryView.requestHotWords();
        this.lastPauseTime = System.currentTimeMillis();
        this.lastUserId = UserSession.getUserId();
        EventDispatcher.clearMessageTarget();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.headerView != null) {
            this.headerView.resumeBanner();
        }
        // Reload when the user has changed since the last pause, or after ten minutes away
        if (TextUtils.isEmpty(this.lastUserId) ? !TextUtils.isEmpty(UserSession.getUserId()) : !this.lastUserId.equals(UserSession.getUserId())) {
            // When the stored id is null or empty, only a non-empty current id counts as a change,
            // so a user who stays logged out triggers no reload.
            this.onReloadData();
        } else if (this.lastPauseTime != null && System.currentTimeMillis() - this.lastPauseTime >= 10 * 60 * 1000) {
            this.onReloadData();
        }
        onEventMessageCountChanged();
        EventDispatcher.setMessageTarget(this);
        ((BaseActivity) getActivity()).setStatusBarStyle(3);
    }

    public void onEventMessageCountChanged() {
        // The count is read from NewsApi on each call, so calling this again after a count change
        // repaints the badge.
        messageIconView.setMsgCount(NewsApi.getTotalNewsCount());
    }

    public static void refreshMessageIcon() {
        // Does nothing when no instance has bound the icon yet.
        if (messageIconView != null) {
            messageIconView.startIconAnimation();
        }
    }

    @Subscribe
    public void homeRefresh(TypeHolders.EmptyMarkerF event) {
        refreshAll();
    }

    /**
     * Resets recommend paging, empties the shared list and the recommend list, then sends every
     * request. An exception from
     * any step is printed, and the steps after it are skipped.
     */
    private void refreshAll() {
        recommendPage = 1;
        loadingRecommend = false;
        noMoreRecommend = false;
        try {
            this.recommendData.clear();
            // dataList is static, so this empties the list for every holder of it, not only this
            // fragment.
            dataList.clear();
            this.searchEntryView.requestHotWords();
            headerView.loadData();
            loadTopSection();
            loadTemplateModules();
            loadRecommendModules();
            loadFloatAd();
            this.loadHeaderData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadHeaderData() {
        HomeApi.getRecommendTitle(new ListFloatCallback(this));
    }

    private void loadTopSection() {
        HomeApi.getNewUserBanner(new ListNewerEntranceCallback(this));
    }

    private void loadFloatAd() {
        // Once floatAd is non-null, later full refreshes do not fetch the ad again.
        if (this.floatAd != null) {
            return;
        }
        HomeApi.getFloatAd(new ListAdCallback(this));
    }

    private void loadTemplateModules() {
        // Clearing the flag first keeps checkLoadingStatus from showing the page until the new
        // response marks it loaded.
        templateLoaded = false;
        HomeApi.getSecondKill(new ListModulesCallback(this));
    }

    private void loadRecommendModules() {
        recommendLoaded = false;
        HomeApi.getHomeTemplate(new ListModulesLoadCallback(this));
    }

    final void loadMoreRecommend() {
        // loadingRecommend stays set until resetLoadingRecommend clears it, and noMoreRecommend
        // stays set until a full refresh, so extra scroll callbacks in between send nothing.
        if (noMoreRecommend || loadingRecommend) {
            return;
        }

        loadingRecommend = true;
        HomeApi.getHomeRecommend(recommendPage, new ListRecommendCallback(this));
    }

    /**
     * Runs once per sub-module as buildModuleList walks it, so ad display tracking fires each time
     * the module list is rebuilt. Null cells and cells that are not ads are skipped, and a null or
     * empty list does nothing.
     */
    private static void reportAdDisplay(ArrayList<MYHomeSubModuleCell> cells) {
        if (cells == null || cells.isEmpty()) return;

        for (MYHomeSubModuleCell data : cells) {
            if (data != null && data.isAd()) {
                AdTracker.trackAdUrl(data.ad_code_display);
                EventTracker.onEventAdStatDisplay("home_template", data.ad_code_display);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        recommendPage = 1;
        loadingRecommend = false;
        noMoreRecommend = false;
        refreshAll();
    }

    public void onEventErrorRefresh() {
        refreshAll();
    }

    public void onEventUserTypeChanged() {
        // loadMoreRecommend is not reset here, so it requests the current recommendPage rather
        // than page 1, and it does nothing while a page is loading or after the last page.
        loadTemplateModules();
        loadMoreRecommend();
        headerView.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search_entry:
                EventTracker.onEventHomeSearchClick();
                ActivityLauncher.openProductSearchFilter(this.getActivity(), this.searchEntryView.getHotWordsInfo(), "from_home");
                break;
            case R.id.home_float_ad_close:
                // Only hides the ad; floatAd stays set, so loadFloatAd will not fetch it again on
                // refresh.
                this.floatAdView.setVisibility(View.GONE);
                break;
            case R.id.home_float_ad_image:
                if (this.floatAd != null) {
                    EventTracker.onEventHomeFloatAdClick(this.floatAd.url);
                    ActivityLauncher.openUrl((Context) getActivity(), this.floatAd.url);
                }
                break;
            case R.id.scroll_to_top:
                onReloadData();
                break;
        }
    }

    @Override
    public final void onHeaderScrollEnd() {
        if (this.headerView != null) {
            this.headerView.startBannerPlay();
        }
    }

    @Override
    public final void onReloadData() {
        if (this.templateListView != null) {
            this.contentScroller.scrollToChildWithOffset(this.templateListView, 0);
            this.templateListView.scrollToPosition(0);
            ((LinearLayoutManager) this.templateListView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            this.pullToRefresh.setRefreshing();
        }
    }

    // Shows the template list once both the template and the recommend modules have arrived
    static void checkLoadingStatus(HomeListFragment fragment) {
        if (fragment.recommendLoaded && fragment.templateLoaded) {
            fragment.pageLoadingView.showContent();
            // A new list is built on every call, so the adapter gets a fresh combined list rather
            // than the fragment's own lists.
            ArrayList<MYData> list = new ArrayList<>();
            list.addAll(fragment.modulesData);
            list.addAll(fragment.topData);
            list.addAll(fragment.bottomData);
            fragment.templateAdapter.setDataList(list);
            // The first recommend page is requested only here, after the templates are shown, so
            // recommendations never load ahead of the template section.
            fragment.loadMoreRecommend();
        }
    }

    /**
     * A null modules argument leaves the background and header theme untouched.
     */
    static void applyBackground(HomeListFragment fragment, HomeModules modules) {
        if (modules != null) {
            // White is the fallback for a missing or unparseable color. It is also used below as the
            // "no custom color" test.
            int color = AppUtils.parseColor(modules.getBgColor(), Color.WHITE);
            fragment.bgView.setBackgroundColor(color);
            MYImage bgImage = modules.getBgImage();
            if (bgImage == null) {
                fragment.bgImageView.setVisibility(View.GONE);
            } else {
                fragment.bgImageView.setVisibility(View.VISIBLE);
                ImageHelper.display(bgImage.getUrl(), fragment.bgImageView);
                fragment.bgImageView.setAspectRatio(bgImage.getAspectRatio());
            }
            // Without a custom background the header keeps the red theme
            if (color == Color.WHITE && bgImage == null) {
                fragment.refreshHeader.setShowRedTheme();
                return;
            }
            fragment.refreshHeader.setShowWhiteTheme();
        }
    }

    /**
     * Returns null for a null or empty input, otherwise a flat row list. Modules with null or
     * empty subModules are skipped, and so are null or invalid sub-modules. Example: a titled
     * module with three valid sub-modules, and skipTopSpacer false, gives five rows: spacer,
     * title, sub0 with no top line and no top spacing because a title exists, sub1 with a top
     * line, and sub2 with a top line and bottom spacing.
     */
    static ArrayList buildModuleList(HomeListFragment fragment, ArrayList list) {
        if (list != null && !list.isEmpty()) {
            ArrayList result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                MYHomeModule module = (MYHomeModule) list.get(i);
                if (module != null && module.subModules != null && !module.subModules.isEmpty()) {
                    int color = AppUtils.parseColor(module.color, Color.WHITE);
                    if (!fragment.skipTopSpacer) {
                        result.add(new MYHomeSubModule(true));
                    }
                    if (!TextUtils.isEmpty(module.title)) {
                        result.add(new MYHomeSubModule(module.title, color, module.modular_spacing));
                    }
                    for (int index = 0; index < module.subModules.size(); index++) {
                        MYHomeSubModule subModule = module.subModules.get(index);
                        if (subModule != null && !subModule.isInvalid()) {
                            if (subModule.type == MYHomeSubModule.SubModuleType.SecondKill
                                    && subModule.topModuleCells != null) {
                                subModule.topModuleCells.refreshRemainingSecond();
                            }
                            subModule.bgColor = color;
                            subModule.gapLineStyle = module.modular_spacing;
                            subModule.isShowTopLine = index != 0;
                            subModule.showTopSpacing = index == 0 && TextUtils.isEmpty(module.title);
                            // Bottom spacing is tied to the module's last index, so if that
                            // sub-module is invalid and skipped, no emitted row gets bottom
                            // spacing.
                            subModule.showBottomSpacing = index == module.subModules.size() - 1;
                            result.add(subModule);
                            reportAdDisplay(subModule.cells);
                        }
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Takes one recommend page. Invalid cards are removed and each valid card gets the page's rec
     * info string. Page 1 rebuilds recommendData, and an empty page ends paging. Page 1 then
     * replaces the adapter's list, while later pages append only the new cards. A null dto or
     * content returns before recommendPage is advanced, so the same page is asked for next time.
     */
    static void handleRecommendList(HomeListFragment fragment, HomeRecommendListDTO dto) {
        if (dto == null || dto.content == null) {
            return;
        }
        dto.content.covertRecToString();
        ArrayList list = dto.content.list;
        if (list == null) {
            list = new ArrayList();
        }
        if (list != null) {
            // Walking backwards lets remove(i) run without shifting the indices still to be
            // visited.
            for (int i = list.size() - 1; i >= 0; i--) {
                HomeRecommendCardInfo info = (HomeRecommendCardInfo) list.get(i);
                if (!info.isValid()) {
                    list.remove(i);
                } else {
                    info.rec_info = dto.content.recInfoString;
                }
            }
        }
        if (fragment.recommendPage == 1) {
            fragment.recommendData.clear();
            if (!list.isEmpty()) {
                // The title row goes in only when page 1 has cards, so an empty first page leaves
                // recommendData empty.
                fragment.recommendData.add(new MYHomeSubModule("\u4e3a\u4f60\u63a8\u8350", 0, 3, true));
            }
        }
        fragment.recommendData.addAll(list);
        // Index 0 holds the section title, cards are numbered after it
        for (int i = 0; i < fragment.recommendData.size(); i++) {
            if (i != 0) {
                ((HomeRecommendCardInfo) fragment.recommendData.get(i)).position = i - 1;
            }
        }
        // An empty page, including one whose cards were all invalid, counts as the end; paging
        // stays stopped until a full refresh resets noMoreRecommend.
        fragment.noMoreRecommend = list == null || list.isEmpty();
        if (fragment.noMoreRecommend) {
            fragment.recommendAdapter.loadMoreEnd();
            fragment.recommendAdapter.notifyDataSetChanged();
        }
        if (fragment.recommendPage == 1) {
            fragment.recommendAdapter.setRecommendStyle(dto.content.is_new == 1 ? 1 : 2);
            fragment.recommendAdapter.setDataList(fragment.recommendData);
        } else {
            fragment.recommendAdapter.appendDataList(list);
        }
        // The page number advances even on an empty page.
        fragment.recommendPage++;
    }
}
