/*
 * Shows group product search results in a two-column grid, with a category and property filter
 * view and a sort choice. A new search, a filter or selection change, a sort change, a retry and a
 * lazy load all go through loadPage. loadPage writes keyword, page, order and sort into the shared
 * filterParams map and calls GroupApi.searchGroupItems with a ProductFilterCallback. Filter keys
 * stay in filterParams between requests, so onSearch removes them to start from an unfiltered
 * query.
 */
package com.mia.miababy.module.sns.search;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.CategoryShowDataInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.product.list.OutletProductView;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class MYGroupProductSearchResultFragment extends MYGroupBaseSearchResultFragment implements CategoryCommonPropertyView.CategoryClickListener, SelectionBar.SelectionChangedListener {

	/**
	 * Kept across requests; keys that generateSearchParams adds stay until onSearch removes them.
	 */
	private HashMap<String, Object> filterParams = new HashMap<String, Object>();
	private LinearLayout searchBar;
	CategoryCommonPropertyView propertyView;
	PageLoadingView pageLoadingView;
	PullToRefreshRecyclerView refreshRecyclerView;
	ProductAdapter productAdapter;
	boolean hasMore;
	boolean loading;
	/**
	 * The page most recently set for loading; it also goes into each product's click parameters.
	 */
	int page = 1;
	ArrayList<CategoryShowDataInfo> productList = new ArrayList<>();
	/**
	 * The default sort used until onSortChanged replaces it.
	 */
	private SortInfo sortInfo = new SortInfo(ResourceStrings.getString(R.string.sns_search_product_sort_normal), "normal","desc ");

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_mygroup_product_search_result;
	}

	@Override
	public final void initView(View rootView) {
		searchBar = (LinearLayout)rootView.findViewById(R.id.searchBarLayout);
		propertyView = (CategoryCommonPropertyView) rootView.findViewById(R.id.categoryPropertyView);
		pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
		refreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.list);
		// Two columns, matching spanCount in GridSpacingDecoration.
		refreshRecyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
		refreshRecyclerView.getRefreshableView().addItemDecoration(new GridSpacingDecoration(UiUtils.dpToPx(5f)));
		pageLoadingView.setEmptyText(R.string.sns_search_product_result_empty_text);
        pageLoadingView.setContentView(refreshRecyclerView);
		pageLoadingView.showLoading();

		productAdapter = new ProductAdapter();
		refreshRecyclerView.setAdapter(productAdapter);
	}

	@Override
	public final void initData() {
		this.pageLoadingView.subscribeRefreshEvent(this);
		refreshRecyclerView.setOnLoadMoreListener(new ProductLoadMoreListener(this));
		propertyView.setCategoryClickListener(this);
	}

	/**
	 * Retries using the current page field.
	 */
	public void onEventErrorRefresh() {
		this.loadPage(page);
	}

	/**
	 * Loads the current page, but loadPage returns early while the keyword is empty.
	 */
	@Override
	public final void lazyLoad() {
		this.loadPage(page);
	}

	protected final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new GoodsViewHolder(this, new OutletProductView(getActivity()));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The display flag is set on the model object itself before it is bound.
			final MYProductInfo mProductInfo = productList.get(position).item_info;
			mProductInfo.isShowRecommendDesc = true;
            ((OutletProductView)holder.itemView).setData(mProductInfo);
            // The click parameters carry the row position and the page field as it is at bind
            // time.
            ProductClickParam clickParam = new ProductClickParam(2047, position, mProductInfo.getId(), page);
            ((OutletProductView)holder.itemView).setClickParam(clickParam);
		}

		@Override
		public int getItemCount() {
			return productList.size();
		}
	}

	public final void onSearch() {
		// propertyView is null when onSearch runs before initView, so its selection is cleared
		// only when the view exists.
		if(propertyView != null){
			propertyView.clearSelection();
		}
		// Removes every filter key, including order and sort, which loadPage adds back from
		// sortInfo, so the chosen sort survives a new search.
		filterParams.remove("brand_id");
		filterParams.remove("category_id");
		filterParams.remove("min_price");
		filterParams.remove("max_price");
		filterParams.remove("propertyIds");
		filterParams.remove("so");
		filterParams.remove("order");
		filterParams.remove("sort");
		loadPage(1);
	}

	void loadPage(final int page) {
		if(TextUtils.isEmpty(keyword)){
			return;
		}

		// Page 1 requests go out even while loading, so a new search or filter change is not
		// blocked; requests for later pages are dropped until the pending load ends.
		if(loading && page != 1){
			return;
		}
		loading = true;
		filterParams.put("key", keyword);
		filterParams.put("page", page);
		// Order and sort always come from sortInfo here, overwriting the same keys that
		// onFilterChanged and onSelectionChanged write just before.
		filterParams.put("order", sortInfo.order);
		filterParams.put("sort", sortInfo.sort);
		GroupApi.searchGroupItems(filterParams, new ProductFilterCallback(this, page));
	}

	@Override
	public final void onFilterApplied() {
		
	}

	@Override
	public final void onFilterChanged(boolean hasChanged, CategoryDto.FilterButtonValue data) {
		if(sortInfo != null){
			filterParams.put("order", sortInfo.order);
			filterParams.put("sort", sortInfo.sort);
		}
		// Writes the chosen filter keys into filterParams, and hasChanged is passed on to
		// generateSearchParams.
		data.generateSearchParams(hasChanged, filterParams);
		this.page = 1;
		this.loadPage(page);
	}

	@Override
	public void onSelectionChanged() {
		if(sortInfo != null){
			filterParams.put("order", sortInfo.order);
			filterParams.put("sort", sortInfo.sort);
		}
		this.page = 1;
		this.loadPage(page);
	}

	@Override
	public final void onSortChanged(int index, SortInfo sort) {
		// Reselecting the current sort index does nothing.
		if(sortIndex == index){
			return;
		}
		sortIndex = index;
		this.sortInfo = sort;
		this.page = 1;
		this.loadPage(page);
		EventTracker.onEventMYGroupSearchSortClick(sort);
	}

	/**
	 * Splits the spacing so every column keeps the same width: with spacing 10 and 2 columns,
	 * column 0 gets left 10 and right 5, and column 1 gets left 5 and right 10, giving outer edges
	 * of 10 and a gap of 10.
	 */
	private final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
		private int spacing;
		private boolean startsLeft;
		private int spanCount = 2;

		public GridSpacingDecoration(int spacing) {
			this.spacing = spacing;
			this.startsLeft = true;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			final int pos = parent.getChildAdapterPosition(view);
			// The column comes from the adapter position, which holds while every item takes one
			// span.
			final int col = pos % spanCount;

			if (startsLeft) {
				outRect.left = spacing - col * spacing / spanCount;
				outRect.right = (col + 1) * spacing / spanCount;
				// The first row also gets a top gap, so the grid's top edge matches its sides.
				if (pos < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else{
				outRect.left = col * spacing / spanCount;
				outRect.right = spacing - (col + 1) * spacing / spanCount;
				if (pos >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
		}
	}
}
