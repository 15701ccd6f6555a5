/*
 * Shows one category's wish lists in a pull-to-refresh list with two tabs: the left tab pages
 * recommended lists and, once every recommended item is in, goes on with news lists, while the
 * right tab pages top lists. The three lists recommendData, newsData and topData are given to a
 * WishListAdapter, whose list type picks the tab that is drawn, and each change to them is
 * followed by notifyDataSetChanged. Requests go through loadWishList, which refuses a second
 * request for the same tab group while one is marked loading. The merge methods read the response
 * from the wishListData field and advance the page counters. Each tab saves its own scroll
 * position, which is restored when the tabs are switched.
 */
package com.mia.miababy.module.wishlist.list;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.api.WishListApis.WishListType;
import com.mia.miababy.dto.SuperWishLists;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.MYItemLoading.Status;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.BlueFloatTabView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 精选WISH
 */
public class CategorySuperWishListActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Total reported by the last recommend response; once recommendData reaches it, paging moves
	 * on to news.
	 */
	int recommendTotal; //推荐里总个数

    /**
     * Scroll position saved when leaving a tab; a null saved position falls back to
     * defaultScrollState on restore.
     */
    private ScrollPosition recommendScrollState;
    private ScrollPosition topScrollState;
    private ScrollPosition defaultScrollState;
	private final int pageSize = 4;
	private BlueFloatTabView tabView;
	
	String categoryId;
	SuperWishLists wishListData;
	
	PageLoadingView pageLoadingView;
	PullToRefreshListView refreshListView;
	WishListAdapter adapter;
	
	int recommendPage = 1;  //推荐里的当前页数
	/**
	 * Next page to request for each stream; while a counter is 1 that stream has not loaded, and
	 * the merge methods clear its list before adding page 1.
	 */
	int newsPage = 1;
	int topPage = 1;
	/**
	 * hasMoreRecommend stops both recommend and news paging once either returns an empty page.
	 */
	boolean hasMoreRecommend = true;
	boolean hasMoreTop = true;
    private String categoryName;

    // 标记Top这个tab是否是第一次
    private boolean isFirstTopSwitch = true;
	/**
	 * Stays true until a recommend page with items arrives; while true, loadMore keeps requesting
	 * recommend even though recommendTotal is still 0.
	 */
	boolean isFirstRecommendLoad = true;

	/**
	 * Placeholder rows (MYItemLoading) for the left tab go into recommendData, and for the right
	 * tab into topData.
	 */
	ArrayList<MYData> recommendData = new ArrayList<MYData>(); 
	ArrayList<MYData> newsData = new ArrayList<MYData>(); 
	ArrayList<MYData> topData = new ArrayList<MYData>(); 

	
	/**
	 * News requests share isLoadingRecommend, so while it is set neither a recommend nor a news
	 * request is started.
	 */
	boolean isLoadingRecommend = false;
	boolean isLoadingTop = false;
	
	/**
	 * Returns without a request when the same group is already loading; otherwise it marks that
	 * group loading and passes a WishListLoadCallback holding this activity and the type to the
	 * API call.
	 */
	final void loadWishList(int page, WishListType type, String categoryId){
		if (type == WishListType.top) {
			if (isLoadingTop) {
				return;
			}
			isLoadingTop = true;
		} else {
			if (isLoadingRecommend) {
				return;
			}
			isLoadingRecommend = true;
		}
		WishListApis.getSuperWishLists(page, type, categoryId, new WishListLoadCallback(this, type));
	}
	
	// 推荐或最新数据返回后合并到列表
	void onRecommendDataLoaded(WishListType type){
		// wishListData must hold the response for this type before the call. The page-1 clears
		// also remove a loading or error placeholder from recommendData.
		if(this.recommendPage == 1){
			this.recommendData.clear();
		}
		if(this.newsPage == 1){
			this.newsData.clear();
		}
		// If content or its lists is null, only the clears above take effect and no counter moves.
		if(wishListData.content != null && wishListData.content.lists != null){
			if(wishListData.content.lists.size() > 0){
				if(type == WishListType.recommend){
					this.recommendData.addAll(wishListData.content.lists);
				}else{
					this.newsData.addAll(wishListData.content.lists);
				}
				this.adapter.notifyDataSetChanged();
				// Only recommend responses update recommendTotal; e.g. a total of 6 after two
				// pages of 3 items makes recommendData.size() 6, so tryLoadMore starts news
				// paging.
				if(type == WishListType.recommend){
					isFirstRecommendLoad = false;
					this.recommendTotal = wishListData.content.getTotal();
					this.recommendPage++;
				}else{
					this.newsPage++;
				}
				tryLoadMore();
			}else{
				// An empty page ends both recommend and news paging; the empty row replaces the
				// list only when recommend is still on page 1.
				hasMoreRecommend = false;
				if(this.recommendPage == 1){
					showEmptyView();
				}
			}
		}
	}
	
	/**
	 * Does nothing when already on recommend. The top tab's scroll position is saved only while
	 * the tab bar is shown.
	 */
	private void switchToRecommend(){
		if(adapter.getListType() == WishListType.recommend){
			return;
		}
        if (tabView.isShown()) {
            topScrollState = UiUtils.getScrollPosition(refreshListView.getRefreshableView());
        }
		this.adapter.setListType(WishListType.recommend);
		this.adapter.notifyDataSetChanged();
		// Resumes news paging if recommend has loaded once and no left-tab request is marked
		// loading.
		if (!isFirstRecommendLoad) {
			if (!isLoadingRecommend) {
				tryLoadMore();
			}
		}

        ScrollPosition scrollPosition = recommendScrollState == null ? defaultScrollState : recommendScrollState;

        UiUtils.restoreScrollPositionIf(refreshListView.getRefreshableView(), scrollPosition, tabView.isShown());
        tabView.switchToLeft();
        tabView.setselectedLeft();
	}
	
	/**
	 * Posts LoadMoreTask after 100 ms only on the left tab, when every recommended item is in and
	 * news has not started; e.g. total 5 with 5 items and newsPage 1 posts it, newsPage 2 does
	 * not.
	 */
	final void tryLoadMore(){
		if(adapter.getListType() == WishListType.recommend && recommendData.size() >= this.recommendTotal && this.newsPage == 1){
			refreshListView.postDelayed(new LoadMoreTask(this), 100);
		}
	}
	
	
	//显示无数据
	final void showEmptyView(){
		// Replaces the current tab's rows with a single empty-state row; on the left tab the news
		// rows are cleared as well.
		this.clearLists();
		MYItemLoading item = new MYItemLoading(Status.empty, R.string.no_wishlist_message);
		if(adapter.getListType() == WishListType.top){
			this.topData.add(item);
			this.adapter.notifyDataSetChanged();
		}else{
			this.recommendData.add(item);
			this.adapter.notifyDataSetChanged();
		}
	}
	
	
	private void showLoadingView(){
		this.clearLists();
		MYItemLoading item = new MYItemLoading(Status.loading);
		if(adapter.getListType() == WishListType.top){
			this.topData.add(item);
			this.adapter.notifyDataSetChanged();
		}else{
			this.recommendData.add(item);
			this.adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Clears only the lists of the tab the adapter currently shows; the left tab owns both
	 * recommendData and newsData.
	 */
	private void clearLists(){
		if(adapter.getListType() == WishListType.top){
			if(this.topData != null){
				this.topData.clear();
			}
		}else{
			if(this.recommendData != null){
				this.recommendData.clear();
			}
			
			if(newsData != null){
				newsData.clear();
			}
		}
	}
	
	// 推荐加载完后继续加载最新
	void loadMore(){
		// Paging continues with recommend until every recommended item has loaded.
		// After that it pages news. Both share the hasMoreRecommend stop flag.
		int page;
		WishListType type;
		if(adapter.getListType() == WishListType.top){
			if(!hasMoreTop){
				return;
			}
			page = topPage;
			type = WishListType.top;
		}else{
			if(!hasMoreRecommend){
				return;
			}
			// Example: recommendTotal 8 with 8 recommend items and newsPage 1 requests news page
			// 1; after that newsPage > 1 keeps news selected.
			boolean loadNews = newsPage > 1 || (!isFirstRecommendLoad && recommendData.size() >= recommendTotal);
			if(loadNews){
				page = newsPage;
				type = WishListType.news;
			}else{
				page = recommendPage;
				type = WishListType.recommend;
			}
		}
		loadWishList(page, type, categoryId);
	}
	
	// Top数据返回后合并到列表
	void onTopDataLoaded(){
		// Same merge as the recommend path, for topData; each non-null item is tagged with
		// showType top before it is added, and null entries are skipped.
		if(this.topPage == 1){
			this.topData.clear();
		}
		if(wishListData.content != null && wishListData.content.lists != null){
			if(wishListData.content.lists.size() > 0){
				for(Wishlist wishlist : wishListData.content.lists){
					if(wishlist != null){
						wishlist.showType = WishListType.top;
						this.topData.add(wishlist);
					}
				}
				this.adapter.notifyDataSetChanged();
				this.topPage++;
			}else{
				// An empty page stops top paging; the empty row is shown only if that happens on
				// page 1.
				hasMoreTop = false;
				if(this.topPage == 1){
					showEmptyView();
				}
			}
		}
	}
	
	
	public void showErrorView(){
		this.clearLists();
		MYItemLoading item = new MYItemLoading(Status.error);
		if(adapter.getListType() == WishListType.top){
			this.topData.add(item);
			this.adapter.notifyDataSetChanged();
		}else{
			this.recommendData.add(item);
			this.adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * True when the current tab's list is empty or starts with a placeholder row, so no real wish
	 * list is shown yet.
	 */
	public boolean isFirstItemLoading(){
		boolean result = true;
		if(this.adapter.getListType() == WishListType.top){
			if(this.topData != null && this.topData.size() > 0){
				result = this.topData.get(0) instanceof MYItemLoading;
			}
		}else{
			if(this.recommendData != null && this.recommendData.size() > 0){
				result = this.recommendData.get(0) instanceof MYItemLoading;
			}
		}
		return result;
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// The title is set only when mHeader exists; categoryName must already be read when this
		// runs.
		if(this.mHeader != null){
			this.mHeader.getTitleTextView().setText(categoryName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case BlueFloatTabView.Left_Id:
			switchToRecommend();
			break;
		case BlueFloatTabView.Right_Id:
			// Ignored when the top tab is already showing.
			if(adapter.getListType() == WishListType.top){
				break;
			}
			tabView.switchToRight();
			tabView.setselectedRight();
			this.adapter.setListType(WishListType.top);
			this.adapter.notifyDataSetChanged();

            if (tabView.isShown()) {
                recommendScrollState = UiUtils.getScrollPosition(refreshListView.getRefreshableView());
            }

            ScrollPosition scrollPosition = topScrollState == null ? defaultScrollState : topScrollState;
            UiUtils.restoreScrollPositionIf(refreshListView.getRefreshableView(), scrollPosition, tabView.isShown());
            // Top data is requested only on the first switch: a loading row is shown and
            // ReloadTopTask is posted after 100 ms, and later switches reuse topData.
            if(isFirstTopSwitch){
				this.showLoadingView();
				refreshListView.postDelayed(new ReloadTopTask(this), 100);
                isFirstTopSwitch = false;
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wishlist_list_activity);
		Uri data = this.getIntent().getData();
		// A launch URI gives the category through its id query parameter; otherwise the CategoryId
		// extra is used.
		if(data != null){
			this.categoryId = data.getQueryParameter("id");
		}else{
			this.categoryId = this.getIntent().getStringExtra("CategoryId");
		}
		categoryName = this.getIntent().getStringExtra("catagoryName");
		// Runs after categoryName is read so the title can show it.
		this.initTitleBar();
		this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
		this.pageLoadingView.setPadding(0, UiUtils.dpToPx(38.0F), 0, 0);
		this.refreshListView = (PullToRefreshListView) this.findViewById(R.id.refresh_list_view);
		this.refreshListView.setPtrEnabled(true);
		this.pageLoadingView.setContentView(refreshListView);
		this.pageLoadingView.subscribeRefreshEvent(this);
		
		this.tabView = (BlueFloatTabView) this.findViewById(R.id.tabView);
		tabView.setVisibility(View.VISIBLE);
		
		this.adapter = new WishListAdapter(this);
		// The adapter gets the three lists that the load and placeholder methods fill.
		adapter.setData(this.recommendData, this.newsData, this.topData);
		adapter.init();
		refreshListView.setAdapter(this.adapter);
		
		tabView.initView();
		this.tabView.setLeftAction(R.string.wish_category_tab_recommend, this);
		this.tabView.setRightAction(R.string.wish_category_tab_top, this);

		// Leaves the adapter on the left tab before the first load, so showLoadingView below
		// targets recommendData.
		switchToRecommend();
		
		this.refreshListView.setOnRefreshListener(new RefreshListener(this));
		this.refreshListView.setLoadMoreRemainCount(4);
		this.refreshListView.setOnLoadMoreListener(new LoadMoreListener(this));
		this.pageLoadingView.showContent();
		this.showLoadingView();
		this.loadWishList(recommendPage, WishListType.recommend, this.categoryId);
	}


    /**
     * Retries the current tab at its current page; on the left tab it always requests recommend,
     * even after news paging has begun.
     */
    public void onEventErrorRefresh() {
        if (adapter.getListType()== WishListType.top) {
            loadWishList(topPage, WishListType.top, categoryId);
        } else {
            loadWishList(recommendPage, WishListType.recommend, categoryId);
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows on return so any change made to the lists meanwhile is shown.
		this.adapter.notifyDataSetChanged();
	}
	
}
