/*
 * Shows a two-tab wish-list screen inside one pull-to-refresh list. The recommend tab pages
 * through recommend lists and then carries on into news lists. The top tab pages through lists for
 * a category picked from a horizontal strip. Both tabs share one adapter that holds three item
 * lists and is switched by its list type. Each tab keeps its own page counter, more-flag,
 * in-flight flag and saved scroll position. Results are read from the shared response field and
 * merged by onWishListLoaded or onTopListLoaded. Empty, loading and error states are shown as a
 * single MYItemLoading item in the active list.
 */
package com.mia.miababy.module.wishlist.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.SuperWishLists;
import com.mia.miababy.dto.WishListBannersImage;
import com.mia.miababy.dto.WishListBannersImage.WishListBanners;
import com.mia.miababy.dto.WishListCategorys;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.WishlistCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.BlueFloatTabView;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.uiwidget.SuperWishListTopCategoryImageView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SuperWishListActivity extends BaseActivity implements View.OnClickListener, SuperWishListTopCategoryImageView.SuperWishListCategoryItemListener {
    PageLoadingView loadingView;
    PullToRefreshListView listView;
    WishListAdapter adapter;
    private int headerHeight;
    ScrollPosition defaultScrollState;

    private View bannerHeader;
    private View stickyHeaderView;
    private View stickyTabContainer;
    private View emptyView;
    private HorizontalScrollView tabScrollView;
    LinearLayout tabsContainer;
    private SmartFooterView footerView;

    WishListBanners banner;
    RatioImageView bannerImage;
    BlueFloatTabView headerTabView;
    BlueFloatTabView stickyTabView;

    /**
     * onWishListLoaded and onTopListLoaded read this field, so it must hold the result for the
     * list being merged when either of them runs.
     */
    SuperWishLists response;
    /**
     * The selected top category; onTopListLoaded calls equals on it, so it must be non-null by the
     * time a top result is merged.
     */
    String categoryId;

    private ScrollPosition topScrollState;
    private ScrollPosition recommendScrollState;

    private final int pageSize = 4;
    /**
     * The total reported by the latest non-empty recommend page; once recommendItems reach it,
     * paging moves on to news.
     */
    int totalCount;

    /*------------------- 推荐列表 -----------------------*/
    int recommendPage = 1;
    /**
     * Stays true until the first non-empty recommend page arrives, and until then loadMore will
     * not start news.
     */
    boolean recommendFirstLoad = true;
    boolean recommendHasMore = true;
    /**
     * Guards news requests as well as recommend requests.
     */
    boolean recommendLoading = false;
    /**
     * Sent as the category for both recommend and news requests.
     */
    String recommendCategoryId = "0";

    /*------------------- News列表 -----------------------*/
    int newsPage = 1;

    /*------------------- Top列表 -----------------------*/
    int topPage = 1;
    /**
     * Set to false by an empty top page; only onSelectedItem sets it back to true.
     */
    boolean topHasMore = true;
    private boolean needsTopLoad = true; // Top列表的更新数据，有没有rebuild UI
    boolean topLoading = false;
    private SuperWishListTopCategoryImageView selectedCategoryItem;

    /**
     * The adapter gets these lists in onCreate, so they are always cleared and refilled in place,
     * never replaced.
     */
    ArrayList<MYData> recommendItems = new ArrayList<>();
    ArrayList<MYData> newsItems = new ArrayList<>();
    ArrayList<MYData> topItems = new ArrayList<>();

    ArrayList<WishlistCategory> categories = new ArrayList<>();

    /**
     * 加载wish
     */
    final void loadWishList(int page, WishListApis.WishListType type, String categoryId) {
        // Top lists and recommend/news lists use separate in-flight flags. While a flag is true,
        // further calls for that side return without a request. This method only ever sets the
        // flags.
        if (type == WishListApis.WishListType.top) {
            // 如果正在加载，就return
            if (topLoading) {
                return;
            }

            topLoading = true;
        } else {
            if (recommendLoading) {
                return;
            }

            recommendLoading = true;
        }
        WishListApis.getSuperWishLists(page, type, categoryId, new WishListLoadCallback2(this, type, categoryId));
    }

    /**
     * 推荐或News列表数据返回后，更新列表
     */
    void onWishListLoaded(WishListApis.WishListType type) {
        // Each list is cleared only while its own counter is still 1. For example, once recommend
        // page 1 has arrived recommendPage is 2, so a later news page-1 result clears newsItems
        // only.
        if (recommendPage == 1) {
            recommendItems.clear();
        }
        if (newsPage == 1) {
            newsItems.clear();
        }
        // A null content or null list changes nothing. An empty list ends the recommend side for
        // news too, and shows the empty item only if no recommend page has been added yet.
        if (response.content != null && response.content.lists != null) {
            if (response.content.lists.size() > 0) {
                if (type == WishListApis.WishListType.recommend) {
                    recommendItems.addAll(response.content.lists);
                } else {
                    newsItems.addAll(response.content.lists);
                }
                adapter.notifyDataSetChanged();
                if (type == WishListApis.WishListType.recommend) {
                    recommendFirstLoad = false;
                    // totalCount and recommendFirstLoad come only from recommend pages; news pages
                    // just advance newsPage.
                    totalCount = response.content.getTotal();
                    recommendPage++;
                } else {
                    newsPage++;
                }
                // After each non-empty page, checks whether recommend is used up so that news can
                // begin.
                autoLoadMoreIfNeeded();
            } else {
                recommendHasMore = false;
                if (recommendPage == 1) {
                    showEmptyState();
                }
            }
        }
    }

    /**
     * Top列表数据返回后，只有仍是当前分类才更新列表
     */
    void onTopListLoaded(String id) {
        // A reply for a category the user has already left is dropped, because onSelectedItem has
        // moved categoryId on.
        if (categoryId.equals(id)) {
            if (topPage == 1) {
                topItems.clear();
            }
            if (response.content != null && response.content.lists != null) {
                if (response.content.lists.size() > 0) {
                    topItems.addAll(response.content.lists);
                    adapter.notifyDataSetChanged();
                    topPage++;
                } else {
                    topHasMore = false;
                    if (topPage == 1) {
                        showEmptyState();
                    }
                }
            }
        }
    }

    /**
     * 加载分类
     */
    final void loadCategories() {
        // loadMore and the retry path call this instead of a top-list request while categories is
        // empty.
        WishListApis.getHostWithParams("/wish/category/", WishListCategorys.class, new CategoriesCallback(this));
    }

    /**
     * 如果一个有，另一个没取够要自动取
     */
    final void autoLoadMoreIfNeeded() {
        // This applies only on the recommend tab. For example, with totalCount 10, 10 recommend
        // items loaded and no news page yet, AutoLoadMoreRunnable is posted to run after 100 ms.
        if (adapter.getListType() == WishListApis.WishListType.recommend
                && recommendItems.size() >= totalCount
                && newsPage == 1) { // 自动load more

            listView.postDelayed(new AutoLoadMoreRunnable(this), 100);
        }
    }

    /**
     * 清空列表，展示Empty的Item
     */
    final void showEmptyState() {
        // On the recommend side the news items are dropped as well, and the single empty item goes
        // into recommendItems.
        clearCurrentList();
        MYItemLoading loading = new MYItemLoading(MYItemLoading.Status.empty, R.string.super_wishlist_data_empty);
        if (adapter.getListType() == WishListApis.WishListType.top) {
            topItems.add(loading);
            adapter.notifyDataSetChanged();
        } else {
            recommendItems.add(loading);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空列表，展示loading的Item
     */
    private void showLoadingState() {
        clearCurrentList();
        MYItemLoading loading = new MYItemLoading(MYItemLoading.Status.loading);
        if (adapter.getListType() == WishListApis.WishListType.top) {
            topItems.add(loading);
            adapter.notifyDataSetChanged();
        } else {
            recommendItems.add(loading);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空列表
     */
    private void clearCurrentList() {
        // The recommend side covers both recommendItems and newsItems.
        if (adapter.getListType() == WishListApis.WishListType.top) {
            if (topItems != null) {
                topItems.clear();
            }
        } else {
            if (recommendItems != null) {
                recommendItems.clear();
            }

            if (newsItems != null) {
                newsItems.clear();
            }
        }
    }

    /**
     * 加载更多：Top列表没有分类时先取分类；推荐取完后接着取News
     */
    void loadMore() {
        if (adapter.getListType() == WishListApis.WishListType.top) {
            if (topHasMore) {
                // Top paging waits for categories: with none loaded, it asks for categories
                // instead of a list page.
                if (categories.isEmpty()) {
                    loadCategories();
                } else {
                    loadWishList(topPage, WishListApis.WishListType.top, categoryId);
                }
            }
        } else if (recommendHasMore) {
            // News is chosen once it has started (newsPage above 1), or once a recommend page has
            // arrived and recommendItems reach totalCount. For example, newsPage 1 with 20 of 20
            // recommend items requests news page 1, while 12 of 20 requests recommend page
            // recommendPage.
            boolean loadNews = newsPage > 1 || (!recommendFirstLoad && recommendItems.size() >= totalCount);
            loadWishList(loadNews ? newsPage : recommendPage,
                    loadNews ? WishListApis.WishListType.news : WishListApis.WishListType.recommend, recommendCategoryId);
        }
    }

    /**
     * Replaces the active tab's items with one error item; on the recommend side the news items
     * are dropped too.
     */
    public final void showErrorState() {
        clearCurrentList();

        MYItemLoading loading = new MYItemLoading(MYItemLoading.Status.error);
        if (adapter.getListType() == WishListApis.WishListType.top) {
            topItems.add(loading);
            adapter.notifyDataSetChanged();
        } else {
            recommendItems.add(loading);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSelectedItem(String id, SuperWishListTopCategoryImageView item) {
        // The tapped item is highlighted even when it is already the current category.
        if (selectedCategoryItem != null) {
            selectedCategoryItem.setSelectedItem(false);
        }
        this.selectedCategoryItem = item;
        item.setSelectedItem(true);

        // 如果选择的时一样的分类，就不做处理
        if (!TextUtils.isEmpty(id) && !id.equals(categoryId)) {
            // Only a non-empty, different id resets paging. topLoading is cleared so the new
            // category's first page is not blocked by a pending request for the old one, and
            // onTopListLoaded then ignores that old reply.
            categoryId = id;
            topItems.clear();
            adapter.notifyDataSetChanged();

            topPage = 1;
            topHasMore = true;
            topLoading = false;

            showLoadingState();
            loadWishList(topPage, WishListApis.WishListType.top, categoryId);
        }
    }

    /**
     * 控制Tab的显示和隐藏
     */
    public final void setHeaderVisible(boolean isShown) {
        // One flag drives all five views: the recommend tab passes false, and the top tab passes
        // whether categories have loaded.
        stickyHeaderView.setVisibility(isShown ? View.VISIBLE : View.GONE);

        stickyTabContainer.setVisibility(isShown ? View.VISIBLE : View.GONE);

        tabsContainer.setVisibility(isShown ? View.VISIBLE : View.GONE);

        tabScrollView.setVisibility(isShown ? View.VISIBLE : View.GONE);

        emptyView.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    /**
     * 是不是正在展示Loading状态（列表为空时也算）
     */
    public final boolean isShowingLoading() {
        // Starts true so that an empty list counts as loading. Otherwise the result is true when
        // the first item is any MYItemLoading, which also covers the empty and error items.
        boolean isShowingLoadingItem = true;
        if (adapter.getListType() == WishListApis.WishListType.top) {
            if (topItems != null && topItems.size() > 0) {
                isShowingLoadingItem = topItems.get(0) instanceof MYItemLoading;
            }
        } else if (recommendItems != null && recommendItems.size() > 0) {
            isShowingLoadingItem = recommendItems.get(0) instanceof MYItemLoading;
        }

        return isShowingLoadingItem;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (this.mHeader != null) {
            this.mHeader.getTitleTextView().setText(R.string.super_wish_list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // switchToRecommend itself ignores a tap on the tab that is already active.
            case BlueFloatTabView.Left_Id:
                switchToRecommend();
                break;
            case BlueFloatTabView.Right_Id:
                // 如果在top列表之中就不用处理，避免重复显示Loading
                if (adapter.getListType() != WishListApis.WishListType.top) {
                    // The recommend scroll position is saved only while the sticky tab bar is on
                    // screen, and it is restored only under the same condition.
                    if (stickyTabView.isShown()) {
                        recommendScrollState = UiUtils.getScrollPosition(listView.getRefreshableView());
                    }

                    adapter.setListType(WishListApis.WishListType.top);
                    setHeaderVisible(categories.isEmpty() ? false : true);
                    // Only the first switch to top shows loading and asks for categories; later
                    // switches show topItems as they are.
                    if (needsTopLoad) {
                        showLoadingState();
                        loadCategories();

                        needsTopLoad = false;
                    }

                    adapter.notifyDataSetChanged();

                    // Falls back to defaultScrollState when the top tab has no saved position.
                    ScrollPosition scrollPosition = topScrollState == null ? defaultScrollState : topScrollState;

                    UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), scrollPosition, stickyTabView.isShown());
                    headerTabView.switchToRight();
                    headerTabView.setselectedRight();
                    stickyTabView.switchToRight();
                    stickyTabView.setselectedRight();
                }
                break;
            case R.id.bannerImage:
                // Opens the banner link only when a banner with a non-empty img_href is present.
                if (banner != null && !TextUtils.isEmpty(banner.img_href)) {
                    ActivityLauncher.openUrl(this, banner.img_href);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wishlist_list_layout);
        initTitleBar();
        loadingView = (PageLoadingView) findViewById(R.id.load_view);
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        listView.setPtrEnabled(true);

        loadingView.setContentView(listView);
        loadingView.subscribeRefreshEvent(this);

        bannerHeader = View.inflate(this, R.layout.wishlist_list_header_banner, null);
        bannerImage = (RatioImageView) bannerHeader.findViewById(R.id.bannerImage);
        // Keeps the banner at a 720:225 width-to-height ratio.
        bannerImage.setRatio(720.0, 225.0);
        headerTabView = (BlueFloatTabView) bannerHeader.findViewById(R.id.titleTab);

        stickyHeaderView = View.inflate(this, R.layout.wishlist_list_header_sticky, null);
        stickyTabContainer = stickyHeaderView.findViewById(R.id.sticky_tab_container);
        tabsContainer = (LinearLayout) stickyHeaderView.findViewById(R.id.tabs_container);
        tabScrollView = (HorizontalScrollView) stickyHeaderView.findViewById(R.id.scroll_view);
        emptyView = stickyHeaderView.findViewById(R.id.empty_view);

        stickyTabView = (BlueFloatTabView) findViewById(R.id.titleTab);

        // The headers and footer are added before setAdapter, which older ListView versions
        // require, and the false argument makes them unselectable.
        listView.getRefreshableView().addHeaderView(bannerHeader, null, false);
        listView.getRefreshableView().addHeaderView(stickyHeaderView, null, false);
        footerView = new SmartFooterView(this);
        listView.getRefreshableView().addFooterView(footerView, null, false);

        adapter = new WishListAdapter(this);
        // The adapter receives the three lists themselves, so changes to the fields show up after
        // notifyDataSetChanged.
        adapter.setData(recommendItems, newsItems, topItems);
        adapter.setFooterView(footerView);
        // The content height is the screen height minus the status bar, the title bar and the
        // sticky tab bar.
        adapter.setContentHeight(UiUtils.getDisplayHeight() - UiUtils.getStatusBarHeight() - UiUtils.getDimensionPixelSize(R.dimen.titlebar_height) - UiUtils.measureHeight(stickyTabView));

        listView.setAdapter(adapter);

        WishListApis.getHostWithParams("/wish/banners/", WishListBannersImage.class, new BannersCallback(this));

        headerTabView.initView();
        stickyTabView.initView();

        headerTabView.setLeftAction(R.string.my_wishlist_yimiao_tuijian, this);
        headerTabView.setRightAction(R.string.my_wishlist_yimiao_xinpinzaizhugeng, this);
        stickyTabView.setLeftAction(R.string.my_wishlist_yimiao_tuijian, this);
        stickyTabView.setRightAction(R.string.my_wishlist_yimiao_xinpinzaizhugeng, this);

        headerHeight = UiUtils.measureHeight(bannerHeader);
        // Selects the left tab on both tab bars, but only takes effect if the adapter starts on
        // another list type.
        switchToRecommend();

        listView.setOnScrollListener(new ListScrollListener(this));

        listView.setOnRefreshListener(new ListRefreshListener(this));
        listView.setLoadMoreRemainCount(4);
        listView.setOnLoadMoreListener(new ListLoadMoreListener(this));

        bannerImage.setOnClickListener(this);

        loadingView.showContent();

        // 首先，需要加载推荐商品
        showLoadingState();
        // The first recommend page is requested while the loading item is shown.
        loadWishList(recommendPage, WishListApis.WishListType.recommend, recommendCategoryId);
    }

    public void onEventErrorRefresh() {
        // Retries the active tab from its current page; on the top tab it fetches categories first
        // when none are loaded.
        showLoadingState();
        if (adapter.getListType() == WishListApis.WishListType.top) {
            // 如果没有获取分类，就去获取分类，否则直接去获取WishList
            if (categories.isEmpty()) {
                loadCategories();
            } else {
                loadWishList(topPage, WishListApis.WishListType.top, categoryId);
            }
        } else {
            loadWishList(recommendPage, WishListApis.WishListType.recommend, recommendCategoryId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    private void switchToRecommend() {
        // 如果当前不是推荐才需要处理
        if (adapter.getListType() != WishListApis.WishListType.recommend) {
            // Mirrors the right-tab branch of onClick: the top position is saved only while the
            // sticky bar is visible.
            if (stickyTabView.isShown()) {
                topScrollState = UiUtils.getScrollPosition(listView.getRefreshableView());
            }

            adapter.setListType(WishListApis.WishListType.recommend);
            // The category strip is always hidden on the recommend tab.
            setHeaderVisible(false);
            adapter.notifyDataSetChanged();
            ScrollPosition scrollPosition = (recommendScrollState == null ? defaultScrollState : recommendScrollState);
            UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), scrollPosition, stickyTabView.isShown());

            // 如果不是首次加载，并且没有在加载推荐列表
            if (!recommendFirstLoad && !recommendLoading) {
                autoLoadMoreIfNeeded();
            }
            headerTabView.switchToLeft();
            headerTabView.setselectedLeft();
            stickyTabView.switchToLeft();
            stickyTabView.setselectedLeft();
        }
    }

}
