/*
 * Shows a two-column paged feed for one flash-sale time slot in three stages: the slot's
 * flash-sale items, then brand-sale content, then recommendation pages. loadData picks the stage
 * from basePrepared and brandLoaded and stops paging once noMoreData is set. The adapter's
 * load-more listener and a scroll listener, both given the fragment in initData, call back into
 * it. The loadingRecommend, brandLoading and loadingMore flags block overlapping requests and are
 * cleared through the static reset helpers. Rows build up in dataList, which is handed to the
 * adapter in initView and appended to through the adapter's appendDataList.
 */
package com.mia.miababy.module.homepage.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.dto.HomeBrandSaleDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.model.HomeModuleSecondKillListItem;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.HomeViewAdapter;
import com.mia.miababy.module.homepage.view.RecommendItemDecoration;
import com.mia.miababy.module.search.SearchLoadMoreView;
import com.mia.miababy.uiwidget.MYScrollerPagerLoading;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

@PageTrack
public class HomeRecommendFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {

    /**
     * Read from the arguments in initView; when it is null, the flash-sale stage is skipped and
     * basePrepared is set at once.
     */
    SecondKillTimeLineInfo timeLineInfo;
    MYScrollerPagerLoading pageLoadingView;
    private RecyclerView recyclerView;
    StaggeredGridLayoutManager layoutManager;
    HomeViewAdapter adapter;
    /**
     * Supplied through setRecommendData; handleRecommendList clears and refills it, so it must be
     * set before the first recommend page arrives.
     */
    ArrayList<MYData> recommendData;
    RecommendCallback listener;

    boolean loadingRecommend;
    boolean basePrepared;
    boolean loadingMore;
    boolean noMoreData;
    boolean brandLoading, brandLoaded;

    ArrayList<MYData> dataList = new ArrayList<>();
    /**
     * Flash-sale page for the request; lazyLoad sets it back to 1.
     */
    int secondKillPage = 1;
    int recommendPage = 1;

    /**
     * These helpers let code holding the fragment set its flags; each returns the value it stored.
     */
    static boolean resetLoadingRecommend(HomeRecommendFragment fragment) {
        fragment.loadingRecommend = false;
        return false;
    }

    static boolean resetLoadingMore(HomeRecommendFragment fragment) {
        fragment.loadingMore = false;
        return false;
    }

    static boolean markBrandLoaded(HomeRecommendFragment fragment) {
        fragment.brandLoaded = true;
        return true;
    }

    static boolean resetBrandLoading(HomeRecommendFragment fragment) {
        fragment.brandLoading = false;
        return false;
    }

    /**
     * The time slot travels as a Serializable argument and is read back in initView.
     */
    public static HomeRecommendFragment newInstance(SecondKillTimeLineInfo timeLineInfo) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("time_line_info", timeLineInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.home_recommend_fragment;
    }

    @Override
    public final void initView(View rootView) {
        this.pageLoadingView = (MYScrollerPagerLoading) rootView.findViewById(R.id.page_loading_view);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        this.pageLoadingView.setContentView(this.recyclerView);
        this.pageLoadingView.setOnErrorRefreshClickListener(this);
        this.pageLoadingView.showLoading();

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(new RecommendItemDecoration(getContext()));
        recyclerView.setLayoutManager(layoutManager);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.timeLineInfo = (SecondKillTimeLineInfo) bundle.getSerializable("time_line_info");
        }

        adapter = new HomeViewAdapter(new ArrayList<>());
        adapter.setItemTypes(2130, 2004, 2194);
        recyclerView.setAdapter(adapter);
        adapter.setDataList(dataList);
        adapter.setRecommendStyle(2);
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(3);
        adapter.setLoadMoreView(new SearchLoadMoreView());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.mia_commons_page_view_empty);
        adapter.setHeaderAndEmpty(true);
    }

    public final void setListener(RecommendCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void initData() {
        EventBus.getDefault().register(this);
        adapter.setOnLoadMoreListener(new HomeRecommendLoadMoreListener(this), recyclerView);
        recyclerView.addOnScrollListener(new HomeRecommendScrollListener(this));
    }

    final void loadData() {
        // Runs one stage per call. Before basePrepared it goes back to the flash-sale load. Until
        // brandLoaded it starts at most one brand load. After that it requests the next recommend
        // page unless a page is loading or the last page was empty.
        if (!this.basePrepared) {
            this.loadTimeLineData();
            return;
        }

        if (!this.brandLoaded) {
            if (!this.brandLoading) {
                this.brandLoading = true;
                // When the shared HomeFragment.dataList already has rows, they are appended
                // straight away and the brand stage ends without a network request.
                if (!HomeFragment.dataList.isEmpty()) {
                    this.adapter.appendDataList(HomeFragment.dataList);
                    this.brandLoaded = true;
                    this.brandLoading = false;
                    return;
                }

                HomeApi.getMiaWithParams("/index/brandSale/",HomeBrandSaleDTO.class, new HomeBrandSaleCallback(this));
            }
            // Returns while the brand request is pending, so no recommend page is asked for before
            // the brand stage finishes.
            return;
        }

        if (!this.noMoreData && !this.loadingMore) {
            this.loadingMore = true;
            HomeApi.getHomeRecommend(recommendPage, new HomeRecommendListCallback(this));
        }
    }

    @Subscribe
    public void homeRecommendScrollToTop(TypeHolders.EmptyMarkerE event) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public final void setRecommendData(ArrayList<MYData> data) {
        this.recommendData = data;
    }

    @Override
    public void onErrorRefreshClick() {
        this.loadTimeLineData();
    }

    @Override
    public final void lazyLoad() {
        this.secondKillPage = 1;
        this.basePrepared = false;
        this.brandLoaded = false;
        this.loadTimeLineData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadTimeLineData() {
        // Without a time slot, the flash-sale stage is marked done and loadData moves straight on
        // to the brand stage. Otherwise one request at a time is allowed, held by
        // loadingRecommend.
        if (this.timeLineInfo == null) {
            this.basePrepared = true;
            this.loadData();
        } else {
            if (this.loadingRecommend) {
                return;
            }
            this.loadingRecommend = true;
            SecondKillApi.getHomeSecondKill(this.secondKillPage, this.timeLineInfo, new HomeSecondKillCallback(this));
        }
    }

    static void showLoadError(HomeRecommendFragment fragment) {
        // With nothing shown yet the whole page switches to the network error view; otherwise a
        // toast appears and the rows already shown stay.
        if (fragment.dataList.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
            return;
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    static void addSecondKillItems(HomeRecommendFragment fragment, ArrayList list, String recInfo) {
        // Appends nothing once basePrepared is set. Example: types module, module, item, module
        // give the second module a gap, no gap for the first module, and none for the last module
        // because an item comes before it; only the last entry gets isLast.
        if (!fragment.basePrepared) {
            // A module directly following another module gets a gap above it
            boolean previousIsModule = false;
            for (int index = 0; index < list.size(); index++) {
                HomeModuleSecondKillListItem item = (HomeModuleSecondKillListItem) list.get(index);
                item.isLast = index == list.size() - 1;
                if (item.type != 1) {
                    if (previousIsModule) {
                        item.modules.isShowGap = true;
                    }
                    fragment.dataList.add(item);
                    previousIsModule = true;
                } else {
                    SecondListItemInfo secondKillItemInfo = item.secondKillItemInfo;
                    secondKillItemInfo.start_time = fragment.timeLineInfo.startTime;
                    secondKillItemInfo.rec_info = recInfo;
                    // Items of a slot with is_future equal to 1 are marked not yet on sale (0);
                    // every other slot marks them as on sale (1).
                    if (fragment.timeLineInfo.is_future == 1) {
                        secondKillItemInfo.isSecondKilling = 0;
                    } else {
                        secondKillItemInfo.isSecondKilling = 1;
                    }
                    fragment.dataList.add(item);
                    previousIsModule = false;
                }
            }
        }
    }

    /**
     * Works like the list fragment's version, with two differences: the title row is built with
     * false, and page 1 appends recommendData after the rows already in the adapter instead of
     * replacing them. A null list adds nothing and sets noMoreData.
     */
    static void handleRecommendList(HomeRecommendFragment fragment, HomeRecommendListDTO dto) {
        if (dto == null || dto.content == null) {
            return;
        }
        dto.content.covertRecToString();
        ArrayList list = dto.content.list;
        if (list != null) {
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
            if (list != null && !list.isEmpty()) {
                fragment.recommendData.add(new MYHomeSubModule("\u4e3a\u4f60\u63a8\u8350", 0, 3, false));
            }
        }
        if (list != null) {
            fragment.recommendData.addAll(list);
        }
        // Index 0 holds the section title, cards are numbered after it
        for (int i = 0; i < fragment.recommendData.size(); i++) {
            if (i != 0) {
                ((HomeRecommendCardInfo) fragment.recommendData.get(i)).position = i - 1;
            }
        }
        // An empty or null page ends paging for good here, since nothing in this class clears
        // noMoreData.
        fragment.noMoreData = list == null || list.isEmpty();
        if (fragment.noMoreData) {
            fragment.adapter.loadMoreEnd();
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.recommendPage == 1) {
            fragment.adapter.setRecommendStyle(dto.content.is_new == 1 ? 1 : 2);
            fragment.adapter.appendDataList(fragment.recommendData);
        } else {
            fragment.adapter.appendDataList(list);
        }
        // The page number advances even when the page was empty.
        fragment.recommendPage++;
    }

    /**
     * Implementations are stored in the listener field by setListener.
     */
    public interface RecommendCallback {
        void onLoadingChanged(boolean loading);

        void onPositionChanged(int position);
    }
}
