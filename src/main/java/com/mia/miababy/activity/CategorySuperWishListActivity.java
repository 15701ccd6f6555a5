/*
 * Shows a category's wish lists under two tabs: a recommend tab, whose list carries on with news
 * items once recommend runs out, and a top tab. All three lists go to one adapter, which renders
 * the set picked by its show type. Each tab keeps its own page counters, more-flags and loading
 * flag, and saves its scroll position when the other tab opens. Loading starts in onCreate with
 * recommend page 1. loadNextPage picks recommend, news or top, and loadWishlists blocks
 * overlapping requests. The loaded handlers read the reply from superWishLists, append it and
 * advance the page.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CategoryWishListAdapter;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.SuperWishLists;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.uiwidget.BlueFloatTabView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 分类页推荐清单列表页
 *
 */
public class CategorySuperWishListActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
    PageLoadingView loadingView;
    CategoryWishListAdapter adapter;
    private BlueFloatTabView tabView;
    private String categoryName;
    String categoryId;
    /**
     * Latest reply. Both loaded handlers read it rather than taking it as a parameter, so it must
     * be assigned before either is called.
     */
    SuperWishLists superWishLists;
    /**
     * Recommend item count reported by the last non-empty recommend page; once recommendList holds
     * this many, loading moves on to news.
     */
    int total;
    /**
     * Also passed as the list's load-more remain count.
     */
    private final int pageSize = 4;
    /**
     * Next page to request for each list, starting at 1; a value of 1 also tells the loaded
     * handlers to empty that list before adding.
     */
    int recommendPage = 1;
    int newsPage = 1;
    int topPage = 1;
    /**
     * Set false when a recommend or news page comes back empty; from then on loadNextPage does
     * nothing on the recommend tab.
     */
    boolean hasMoreNews = true;
    boolean hasMoreTop = true;
    /**
     * True until the first non-empty recommend page arrives. While it is true, loadNextPage stays
     * on recommend and showRecommendTab skips loadMoreIfNeeded.
     */
    boolean firstRecommendPending = true;
    /**
     * Cleared on the first switch to the top tab, so its first load is queued only once.
     */
    private boolean firstTopPending = true;
    /**
     * Set by loadWishlists to block a second request; recommend and news share newsLoading, and
     * top uses topLoading.
     */
    boolean newsLoading = false;
    boolean topLoading = false;

    ArrayList<MYData> recommendList = new ArrayList<MYData>();
    ArrayList<MYData> newsList = new ArrayList<MYData>();
    ArrayList<MYData> topList = new ArrayList<MYData>();

    /**
     * Saved when a tab is left and restored when it returns; defaultPosition is used for a tab
     * with nothing saved.
     */
    private ScrollPosition topPosition;
    private ScrollPosition defaultPosition;
    private ScrollPosition recommendPosition;
    
    /**
     * Empties the visible tab's lists and adds one loading row. On the recommend tab the row goes
     * into recommendList, and newsList is cleared as well.
     */
    private void showLoadingItem() {
        clearCurrentList();
        MYItemLoading loading = new MYItemLoading(MYItemLoading.Status.loading);
        if(adapter.getShowType() == WishListApis.WishListType.top) {
            topList.add(loading);
            adapter.notifyDataSetChanged();
        }else {
            recommendList.add(loading);
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Acts on the adapter's current show type: top clears topList, and any other type clears both
     * recommendList and newsList.
     */
    private void clearCurrentList() {
        if(adapter.getShowType() == WishListApis.WishListType.top) {
            if(null != topList) {
                topList.clear();
            }
        }else {
            if(null != recommendList) {
                recommendList.clear();
            }
            if(null != newsList) {
                newsList.clear();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public final void initHeader() {
        super.initHeader();
        // categoryName must already be set, so onCreate reads the extra before calling this.
        if(header != null) {
            header.getTitleTextView().setText(categoryName);
        }
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_category_super_wish_list);
        Intent intent = getIntent();
        // A URI supplies the id as its id query parameter; otherwise the id comes from the
        // CategoryId extra.
        Uri data = intent.getData();
        if (data != null) {
            categoryId = data.getQueryParameter("id");
        } else {
            categoryId = getIntent().getStringExtra("CategoryId");
        }
        categoryName = getIntent().getStringExtra("catagoryName");
        this.initHeader();
        loadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        loadingView.setPadding(0, UiUtils.dpToPx(38.0f), 0, 0);
        listView = (PullToRefreshListView) this.findViewById(R.id.list_view);
        listView.setPtrEnabled(true);

        loadingView.setContentView(listView);
        loadingView.subscribeRefreshEvent(this);
        tabView = (BlueFloatTabView)this.findViewById(R.id.float_tab_layout);
        tabView.setVisibility(View.VISIBLE);
        adapter = new CategoryWishListAdapter(this);
        adapter.setData(recommendList, newsList, topList);
        adapter.prepare();
        listView.setAdapter(adapter);
        tabView.initView();
        tabView.setLeftAction(R.string.tab_label_recommend, this);
        tabView.setRightAction(R.string.tab_label_top, this);
        // Runs before any load so the adapter shows recommend; if the adapter already shows
        // recommend, the call does nothing.
        showRecommendTab();
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setLoadMoreRemainCount(pageSize);
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        loadingView.showContent();
        // Order matters: showLoadingItem checks the show type that showRecommendTab set, and then
        // recommend page 1 is requested.
        this.showLoadingItem();
        this.loadWishlists(recommendPage, WishListApis.WishListType.recommend, categoryId);
    }
    
    /**
     * Allows one request per group at a time. A recommend request blocks a news request and the
     * other way round, because both use newsLoading. The requested type goes to WishListCallback
     * along with this activity.
     */
    final void loadWishlists(int page, WishListApis.WishListType tabTag , String categoryId) {
        if(tabTag == WishListApis.WishListType.top) {
            if(topLoading) {
                return;
            }else {
                topLoading = true;
            }
        }else if(tabTag != WishListApis.WishListType.top){
            if(newsLoading) {
                return;
            }else {
                newsLoading = true;
            }
        }
        WishListApis.getWishLists(page, tabTag, categoryId, new WishListCallback(this, tabTag));
    }

    // handles a loaded page of the recommend or news list
    void onWishListLoaded(WishListApis.WishListType type) {
        // A page counter still at 1 means nothing of that list has been kept yet, so the list is
        // emptied first, which drops a loading or empty row.
        if(recommendPage == 1) {
            recommendList.clear();
        }
        if(newsPage == 1) {
            newsList.clear();
        }
        // If content or its list is null, nothing changes: no rows, pages or flags.
        if(superWishLists.content != null && superWishLists.content.lists != null) {
            if(superWishLists.content.lists.size() > 0) {
                if(type == WishListApis.WishListType.recommend) {
                    recommendList.addAll(superWishLists.content.lists);
                }else {
                    newsList.addAll(superWishLists.content.lists);
                }
                adapter.notifyDataSetChanged();
                if(type == WishListApis.WishListType.recommend) {
                    firstRecommendPending = false;
                    // total is refreshed from every recommend page. For example, with total 10 and
                    // pages of 4, 4 and 2 items, recommendPage reaches 4 and recommendList holds
                    // 10, so loadNextPage then turns to news.
                    total = superWishLists.content.getTotal();
                    recommendPage++;
                }else {
                    newsPage++;
                }
                // Once recommend is used up on the recommend tab, this may post
                // RecommendScrollTask; see loadMoreIfNeeded.
                loadMoreIfNeeded();
            }else {
                // An empty page from either recommend or news stops further loads on the recommend
                // tab. The empty row appears only while recommendPage is still 1.
                hasMoreNews = false;
                if(recommendPage == 1) {
                    showEmptyItem();
                }
            }
        }
    }

    // handles a loaded page of the top list
    void onTopListLoaded() {
        // topPage 1 means only the loading row can be there, so it is cleared before the first
        // results.
        if(topPage == 1) {
            topList.clear();
        }
        if(superWishLists.content != null && superWishLists.content.lists != null) {
            if(superWishLists.content.lists.size() > 0) {
                // Null entries are skipped, and each kept item is marked with the top show type
                // before it is added.
                for(Wishlist wishlist : superWishLists.content.lists) {
                    if(wishlist != null) {
                        wishlist.showType = WishListApis.WishListType.top;
                        topList.add(wishlist);
                    }
                }
                adapter.notifyDataSetChanged();
                // The top path starts no follow-on load; later pages come only through
                // loadNextPage.
                topPage++;
            }else {
                hasMoreTop = false;
                if(topPage == 1) {
                    showEmptyItem();
                }
            }
        }
    }

    // loads the next page of the current tab; the news list follows the recommend list
    void loadNextPage() {
        int page;
        WishListApis.WishListType type;
        // Returns without a request when the visible tab's more-flag is false.
        if(adapter.getShowType() == WishListApis.WishListType.top) {
            if(!hasMoreTop) {
                return;
            }
            page = topPage;
            type = WishListApis.WishListType.top;
        }else {
            if(!hasMoreNews) {
                return;
            }
            // The news list starts only after recommend has run out, so until every recommend
            // item counted by total is in, the recommend page and type are used.
            boolean loadNews = newsPage > 1 || (!firstRecommendPending && recommendList.size() >= total);
            // newsPage > 1 alone keeps later loads on news once any news page has been added.
            if(loadNews) {
                page = newsPage;
                type = WishListApis.WishListType.news;
            }else {
                page = recommendPage;
                type = WishListApis.WishListType.recommend;
            }
        }
        loadWishlists(page, type, categoryId);
    }
    
    /**
     * True when the visible tab's first list is empty or starts with a MYItemLoading row, so
     * loading, empty and error rows all count. On the recommend tab only recommendList is checked.
     */
    public final boolean isLoadingItemShown() {
        if(adapter.getShowType() == WishListApis.WishListType.top) {
            return this.topList != null && this.topList.size() > 0 ? 
                    this.topList.get(0) instanceof MYItemLoading : true;
        }else {
            return recommendList != null && recommendList.size() > 0 ? 
                    recommendList.get(0) instanceof MYItemLoading : true; 
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_recommend:
			showRecommendTab();
			break;
		case R.id.tab_top:
			// Does nothing if top is already shown. The recommend scroll position is saved only
			// while the tab bar is shown, and top's saved position, or defaultPosition, is
			// restored.
			if(adapter.getShowType() != WishListApis.WishListType.top) {
				tabView.switchToRight();
				tabView.setselectedRight();
				adapter.setShowType(WishListApis.WishListType.top);
				adapter.notifyDataSetChanged();
				if(tabView.isShown()) {
				    recommendPosition = UiUtils.getScrollPosition(listView.getRefreshableView());
				}
				ScrollPosition top = topPosition == null ? defaultPosition : topPosition;
				UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), top, tabView.isShown());
				// The first visit shows a loading row and posts TopLoadTask 100 ms later on the
				// list. The flag is cleared at once so later clicks do not queue it again.
				if(firstTopPending) {
					showLoadingItem();
					listView.postDelayed(new TopLoadTask(this), 100);
					firstTopPending = false;
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Mirrors the top branch of onClick: it saves top's position, switches the adapter and
	 * restores recommend's position. If the first recommend page has arrived and no recommend or
	 * news request is flagged, loadMoreIfNeeded checks whether news should start.
	 */
	private void showRecommendTab() {
		if(adapter.getShowType() != WishListApis.WishListType.recommend) {
			if(tabView.isShown()) {
				this.topPosition = UiUtils.getScrollPosition(listView.getRefreshableView());
			}
			adapter.setShowType(WishListApis.WishListType.recommend);
			adapter.notifyDataSetChanged();
			if((!this.firstRecommendPending && !newsLoading)) {
				loadMoreIfNeeded();
			}
            ScrollPosition recommend =      this.recommendPosition  == null ? defaultPosition : recommendPosition;
            UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), recommend, tabView.isShown());
			tabView.switchToLeft();
			tabView.setselectedLeft();
		}
	}
	
	/**
	 * Posts RecommendScrollTask 100 ms later only when the recommend tab is shown, all total
	 * recommend items are loaded and no news page has been added. For example, with total 10, 10
	 * items and newsPage 1 it posts; with newsPage 2 it does not.
	 */
	final void loadMoreIfNeeded() {
	    if(adapter.getShowType() == WishListApis.WishListType.recommend && 
	            recommendList.size()  >= total && 
	            newsPage == 1) {
	        listView.postDelayed(new RecommendScrollTask(this), 100);
	    }
	}

    /**
     * Replaces the visible tab's content with a single empty-state row, placed the same way as the
     * loading row.
     */
    final void showEmptyItem() {
        clearCurrentList();
        MYItemLoading loading = new MYItemLoading(MYItemLoading.Status.empty, R.string.list_loading_empty);
        if(adapter.getShowType() == WishListApis.WishListType.top) {
            topList.add(loading);
            adapter.notifyDataSetChanged();
        }else {
            recommendList.add(loading);
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Same placement as showEmptyItem, but with an error-state row.
     */
    public final void recordChannel() {
        clearCurrentList();
        MYItemLoading loading = new MYItemLoading(MYItemLoading.Status.error);
        if(adapter.getShowType() == WishListApis.WishListType.top) {
            topList.add(loading);
            adapter.notifyDataSetChanged();
        }else {
            recommendList.add(loading);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retries the visible tab, top from topPage and otherwise recommend from recommendPage. The
     * call is dropped while that group's loading flag is set.
     */
    public void onEventErrorRefresh() {
        if(adapter.getShowType() == WishListApis.WishListType.top) {
            loadWishlists(topPage, WishListApis.WishListType.top, categoryId);
        }else {
            loadWishlists(recommendPage, WishListApis.WishListType.recommend, categoryId);
        }
    }
}
