/*
 * Runs a two-tab wish list screen inside one pull-to-refresh list. The left tab shows recommended
 * lists, followed by a news list once recommend is used up; the right tab shows top lists for a
 * chosen category. Both tabs share one adapter, which shows either recommendItems and newsItems or
 * topItems depending on its wish list type. Two tab bars, one in the banner header and one sticky,
 * are kept in step on every switch. onWishListLoaded and onTopListLoaded read the latest reply
 * from the shared response field, append a page and advance that list's page counter. While a list
 * has no content it holds a single MYItemLoading item for loading, empty or error, and each tab
 * keeps its own scroll position across switches.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CategoryWishListAdapter;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.SuperWishLists;
import com.mia.miababy.dto.WishListBannersImage;
import com.mia.miababy.dto.WishListCategorys;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.WishlistCategory;
import com.mia.miababy.uiwidget.BlueFloatTabView;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.miababy.uiwidget.SuperWishListTopCategoryImageView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;

public class SuperWishListActivity extends BaseActivity implements View.OnClickListener, SuperWishListTopCategoryImageView.SuperWishListCategoryItemListener {

    /**
     * Used only as the load-more remain count, not sent with any request.
     */
    private final int pageSize = 4;
    PageLoadingView loadingView;
    PullToRefreshListView listView;
    private View bannerHeader, filterHeader;
    private SmartFooterView footer;
    private int headerHeight;

    BlueFloatTabView headerTabs;
    BlueFloatTabView stickyTabs;

    CategoryWishListAdapter adapter;
    private View filterEmptyView;
    private HorizontalScrollView categoryScroll;
    LinearLayout filterContainer;
    private View emptyHint;
    RatioImageView bannerImage;
    /**
     * Next page to request for each list; each starts at 1 and grows by one for each non-empty
     * page.
     */
    int recommendPage=1, newsPage=1, topPage=1;
    /**
     * recommendLoaded starts true and turns false once a recommend page with items arrives. The
     * loading flags block duplicate requests, and news shares recommendLoading.
     */
    boolean recommendLoaded=true,newsHasMore=true,topHasMore=true,recommendLoading=false,topLoading=false;
    /**
     * True until the top tab is first opened, which triggers the first categories request.
     */
    private boolean topNeedsInit=true;
    /**
     * recommendFilter is sent with every recommend and news request; topCategoryId is the category
     * whose top lists are shown.
     */
    String recommendFilter="0",topCategoryId;
    WishListBannersImage.WishListBanners bannerData;
    ArrayList<MYData> recommendItems=new ArrayList<MYData>(),newsItems = new ArrayList<MYData>(),topItems = new ArrayList<MYData>();
    ArrayList<WishlistCategory> categories = new ArrayList<WishlistCategory>();
    ScrollPosition defaultScrollState;
    private ScrollPosition topScrollState,recommendScrollState;
    /**
     * Total recommend items reported in the last recommend reply; once recommendItems reaches it,
     * paging moves on to news.
     */
    int recommendTotal;
    /**
     * Latest reply, read by onWishListLoaded and onTopListLoaded.
     */
    SuperWishLists response;
    private SuperWishListTopCategoryImageView selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_wishlist);
        initHeader();
        loadingView = (PageLoadingView) findViewById(R.id.mia_content_loading);
        listView = (PullToRefreshListView) findViewById(R.id.mia_content_listview);
        listView.setPtrEnabled(true);
        loadingView.setContentView(listView);
        loadingView.subscribeRefreshEvent(this);
        bannerHeader = View.inflate(this, R.layout.top_users_banner, null);
        bannerImage = (RatioImageView) bannerHeader.findViewById(R.id.mia_top_users_banner);
        // The banner keeps a 720 by 225 width to height ratio.
        bannerImage.setRatio(720.0, 225.0);
        headerTabs = (BlueFloatTabView) bannerHeader.findViewById(R.id.select_filter_bar);
        filterHeader = View.inflate(this, R.layout.category_banner, null);
        filterEmptyView = filterHeader.findViewById(R.id.category_empty_view);
        filterContainer = (LinearLayout) filterHeader.findViewById(R.id.filter_container);
        categoryScroll = (HorizontalScrollView) filterHeader.findViewById(R.id.top_category_scroll);
        emptyHint = filterHeader.findViewById(R.id.empty_filter_hint);
        stickyTabs = (BlueFloatTabView) findViewById(R.id.select_filter_bar);
        // The banner header goes first and the filter header second; neither can be selected as a
        // list item.
        listView.getRefreshableView().addHeaderView(bannerHeader, null, false);
        listView.getRefreshableView().addHeaderView(filterHeader, null, false);
        footer = new SmartFooterView(this);
        listView.getRefreshableView().addFooterView(footer, null, false);
        adapter=new CategoryWishListAdapter(this);
        adapter.setData(recommendItems, newsItems, topItems);
        adapter.setFooterView(footer);
        // The empty view fills the screen below the status bar and the sticky tabs, less one item
        // spacing.
        adapter.setEmptyViewHeight(UiUtils.getDisplayHeight()
                -UiUtils.getStatusBarHeight()
                -UiUtils.getDimensionPixelSize(R.dimen.super_wishlist_item_spacing)
                -UiUtils.measureHeight(stickyTabs));
        listView.setAdapter(adapter);
        WishListApis.getData("http://api.shop.example/wish/banners/",WishListBannersImage.class,new BannerCallback(this),new RequestParam[0]);
        headerTabs.initView();
        stickyTabs.initView();
        headerTabs.setLeftAction(R.string.recommend_wishlist,this);
        headerTabs.setRightAction(R.string.top_wishlist,this);
        stickyTabs.setLeftAction(R.string.recommend_wishlist,this);
        stickyTabs.setRightAction(R.string.top_wishlist,this);
        headerHeight = UiUtils.measureHeight(bannerHeader);

        // Selects the left tab; switchToRecommend acts only when the adapter is not already on
        // recommend.
        switchToRecommend();

        listView.setOnScrollListener(new WishListScrollListener(this));
        listView.setOnRefreshListener(new WishListRefreshListener(this));
        // Load more fires when 4 items remain below the visible ones.
        listView.setLoadMoreRemainCount(pageSize);
        listView.setOnLoadMoreListener(new WishListLoadMoreListener(this));
        bannerImage.setOnClickListener(this);

        // The loading view shows the list at once; progress is shown instead by the placeholder
        // row that showLoadingState adds, followed by the first recommend request.
        loadingView.showContent();
        showLoadingState();
        loadWishList(recommendPage,WishListApis.WishListType.recommend,recommendFilter);

    }

    /** @return true if the current list is empty or its first item is a {@link MYItemLoading} */
    public final boolean isShowingLoading() {
        boolean isShowingLoading;
        // Only the top tab checks topItems; any other type checks recommendItems, so newsItems is
        // never looked at here.
        if (adapter.getWishListType() == WishListApis.WishListType.top) {
            isShowingLoading = topItems == null || topItems.size() <= 0 || (topItems.get(0) instanceof MYItemLoading);
        } else {
            isShowingLoading = recommendItems == null || recommendItems.size() <= 0 || (recommendItems.get(0) instanceof MYItemLoading);
        }
        return isShowingLoading;
    }

    @Override
    public final void initHeader() {
        super.initHeader();
        if (header != null) {
            header.getTitleTextView().setText(R.string.super_wishlist_header_title);
        }
    }

    /**
     * Drops the call when that kind is already loading. News and recommend both fall into the same
     * else branch and share recommendLoading, so only one of them can be in flight. The flag is
     * set before the request is sent.
     */
    final void loadWishList(int page, WishListApis.WishListType type, String param) {
        if (type == WishListApis.WishListType.top) {
            if (topLoading) {
                return;
            }
            topLoading = true;
        } else if (recommendLoading) {
            return;
        } else {
            recommendLoading = true;
        }
        WishListApis.getWishList(page ,type, param, new WishListCallback(this,type,param));
    }

    /** Appends the recommend or news page held in {@link #response}. */
    void onWishListLoaded(WishListApis.WishListType type) {
        // A page counter of 1 means this is that list's first page, so any placeholder or old
        // items are cleared first; both counters are checked whatever the type.
        if (recommendPage == 1) {
            recommendItems.clear();
        }
        if (newsPage == 1) {
            newsItems.clear();
        }
        if (response.content != null && response.content.lists != null) {
            // A non-empty page is appended to its list. For recommend it also records
            // recommendTotal, clears recommendLoaded and advances recommendPage; for example, page
            // 1 with 4 items leaves recommendPage at 2.
            if (response.content.lists.size() > 0) {
                if (type == WishListApis.WishListType.recommend) {
                    recommendItems.addAll(response.content.lists);
                } else {
                    newsItems.addAll(response.content.lists);
                }
                adapter.notifyDataSetChanged();
                if (type == WishListApis.WishListType.recommend) {
                    recommendLoaded = false;
                    recommendTotal = response.content.getTotal();
                    recommendPage++;
                } else {
                    newsPage++;
                }
                // May queue the move to news once recommend is exhausted.
                checkAutoLoadMore();
            } else {
                // An empty page of either type ends paging on the recommend tab by clearing
                // newsHasMore; on the first recommend page it also shows the empty placeholder. A
                // reply with null content or lists changes nothing.
                newsHasMore = false;
                if (recommendPage == 1) {
                    showEmptyState();
                }
            }
        }
    }

    /** Appends the top list page held in {@link #response} if it belongs to the selected category. */
    void onTopListLoaded(String categoryId) {
        // Replies for a category other than topCategoryId are dropped, so a late reply for a
        // category chosen earlier does not mix into the list; topCategoryId must already be set
        // when this runs.
        if (topCategoryId.equals(categoryId)) {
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
     * Retry path: shows loading again and repeats the request for the current tab; on the top tab
     * with no categories yet, it fetches categories instead.
     */
    public void onEventErrorRefresh() {
        showLoadingState();
        if(adapter.getWishListType()== WishListApis.WishListType.top) {
            if(!categories.isEmpty()){
                loadWishList(topPage, WishListApis.WishListType.top,topCategoryId);
            }else {
                loadCategories();
            }
        }else {
            loadWishList(recommendPage, WishListApis.WishListType.recommend,recommendFilter);
        }
    }

    private void switchToRecommend() {
        if(adapter.getWishListType()!= WishListApis.WishListType.recommend) {
            // The top scroll state is saved only while the sticky tabs are shown, and the restore
            // below uses the same condition.
            if(stickyTabs.isShown())
                topScrollState = UiUtils.getScrollPosition(listView.getRefreshableView());
            adapter.setWishListType(WishListApis.WishListType.recommend);
            setHeaderVisible(false);
            adapter.notifyDataSetChanged();
            // Falls back to defaultScrollState when recommend has no saved position.
            ScrollPosition target = recommendScrollState==null? defaultScrollState : recommendScrollState;
            UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), target, stickyTabs.isShown());
            // When recommend pages have arrived and none is in flight, this checks again whether
            // news should start loading.
            if(!recommendLoaded && !recommendLoading)
                this.checkAutoLoadMore();
            headerTabs.switchToLeft();
            headerTabs.setselectedLeft();
            stickyTabs.switchToLeft();
            stickyTabs.setselectedLeft();
        }
    }

    /**
     * Shows or hides the filter header together with its category parts; recommend hides it, and
     * the top tab shows it only when categories exist.
     */
    public final void setHeaderVisible(boolean header_visible) {
        filterHeader.setVisibility(header_visible?View.VISIBLE:View.GONE);
        filterEmptyView.setVisibility(header_visible?View.VISIBLE:View.GONE);
        filterContainer.setVisibility(header_visible?View.VISIBLE:View.GONE);
        categoryScroll.setVisibility(header_visible?View.VISIBLE:View.GONE);
        emptyHint.setVisibility(header_visible?View.VISIBLE:View.GONE);

    }

    final void loadCategories() {
        WishListApis.getData("http://api.shop.example/wish/category/", WishListCategorys.class,
                new CategoryCallback(this), new RequestParam[0]);
    }

    /**
     * Acts only on the recommend tab, once recommendItems reaches recommendTotal and news has not
     * started. It then posts LoadMoreRunnable after 100 ms; for example, recommendTotal 8 with 8
     * items and newsPage 1 schedules it.
     */
    final void checkAutoLoadMore() {
        if(adapter.getWishListType()== WishListApis.WishListType.recommend) {
            if (recommendItems.size() >= recommendTotal) {
                if(newsPage==1) {
                    listView.postDelayed(new LoadMoreRunnable(this), 100);
                }
            }
        }
    }

    /** Loads the next page of the list that is currently shown. */
    void loadMore() {
        // On the top tab, categories are needed before any top page, so an empty category list
        // fetches categories instead.
        if (adapter.getWishListType() == WishListApis.WishListType.top) {
            if (topHasMore) {
                if (categories.isEmpty()) {
                    loadCategories();
                } else {
                    loadWishList(topPage, WishListApis.WishListType.top, topCategoryId);
                }
            }
        } else if (newsHasMore) {
            // Until every recommend item counted by recommendTotal is in, the recommend page is
            // requested; after that, news. For example, recommendPage 3 with recommend not yet
            // used up fetches recommend page 3.
            boolean loadNews = newsPage > 1 || (!recommendLoaded && recommendItems.size() >= recommendTotal);
            loadWishList(loadNews ? newsPage : recommendPage,
                    loadNews ? WishListApis.WishListType.news : WishListApis.WishListType.recommend, recommendFilter);
        }
    }

    /**
     * Replaces the current tab's items with one empty placeholder that shows no_wishlist.
     */
    final void showEmptyState() {
        clearCurrentItems();
        MYItemLoading data=new MYItemLoading(MYItemLoading.Status.empty, R.string.no_wishlist);
        if(adapter.getWishListType()== WishListApis.WishListType.top) {
            topItems.add(data);
            adapter.notifyDataSetChanged();
        }else {
            recommendItems.add(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the current tab's items with one error placeholder.
     */
    public final void recordChannel() {
        clearCurrentItems();
        MYItemLoading data=new MYItemLoading(MYItemLoading.Status.error);
        if(adapter.getWishListType()== WishListApis.WishListType.top) {
            topItems.add(data);
            adapter.notifyDataSetChanged();
        }else {
            recommendItems.add(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the current tab's items with one loading placeholder.
     */
    private void showLoadingState() {
        clearCurrentItems();
        MYItemLoading data=new MYItemLoading(MYItemLoading.Status.loading);
        if(adapter.getWishListType()== WishListApis.WishListType.top) {
            topItems.add(data);
            adapter.notifyDataSetChanged();
        }else {
            recommendItems.add(data);
            adapter.notifyDataSetChanged();
        }
    }

    private void clearCurrentItems() {
        // The recommend tab clears news too, since both lists are shown on that tab.
        if(adapter.getWishListType()== WishListApis.WishListType.top){
            if(topItems !=null) {
                topItems.clear();
            }
        }else {
            if(recommendItems !=null) {
                recommendItems.clear();
            }
            if(newsItems !=null) {
                newsItems.clear();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the visible items each time the activity resumes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedItem(String id,SuperWishListTopCategoryImageView selected) {
        // Moves the highlight from the previously selected category view to this one.
        if(selectedCategory!=null){
            selectedCategory.setSelectedItem(false);
        }
        selectedCategory = selected;
        selectedCategory.setSelectedItem(true);

        // Choosing the current category again only moves the highlight, and an empty id loads
        // nothing.
        if(!TextUtils.isEmpty(id)) {
            if(!id.equals(topCategoryId)){
                // A new category resets top paging. topLoading is cleared so the request below is
                // not blocked by one still running for the old category, whose reply
                // onTopListLoaded will drop.
                topCategoryId = id;
                topItems.clear();
                adapter.notifyDataSetChanged();
                topPage = 1;
                topHasMore = true;
                topLoading = false;
                showLoadingState();
                loadWishList(topPage, WishListApis.WishListType.top, topCategoryId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Switches to the top tab, saving the recommend scroll position the same way
            // switchToRecommend saves the top one.
            case R.id.category_common_top_all:
                if(adapter.getWishListType()!= WishListApis.WishListType.top) {
                    if(stickyTabs.isShown())
                        recommendScrollState = UiUtils.getScrollPosition(listView.getRefreshableView());
                    adapter.setWishListType(WishListApis.WishListType.top);
                    setHeaderVisible(!categories.isEmpty());
                    // Only the first switch shows loading and requests categories; later switches
                    // keep the top list as it is.
                    if (topNeedsInit) {
                        showLoadingState();
                        loadCategories();
                        topNeedsInit = false;
                    }
                    adapter.notifyDataSetChanged();
                    ScrollPosition target = topScrollState==null? defaultScrollState : topScrollState;
                    UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), target, stickyTabs.isShown());
                    headerTabs.switchToRight();
                    headerTabs.setselectedRight();
                    stickyTabs.switchToRight();
                    stickyTabs.setselectedRight();
                }
                break;
            case R.id.top_category_shoppinglist_all:
                switchToRecommend();
                break;
            // Opens the banner link only once banner data with a non-empty img_href has been set.
            case R.id.mia_top_users_banner:
                if (bannerData != null && !TextUtils.isEmpty(bannerData.img_href)) {
                    ActivityNavigator.openUrl(this, bannerData.img_href);
                }
                break;
        }
    }
}
