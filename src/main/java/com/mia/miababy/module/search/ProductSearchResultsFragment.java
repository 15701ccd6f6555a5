/*
 * Lists products for a category or a search keyword. Arguments are read in onCreate, views are
 * bound in initView, and listeners are wired in initData. lazyLoad then creates the list header
 * and the RequestAdapter and requests the first page. requestAdapter is null until lazyLoad, which
 * is why applyKeyword checks initialized. filterParams is the shared request parameter map:
 * keyword, sort selection and filter choices are written into it before loadData or refresh is
 * called. Static helpers taking the fragment adjust the loading view's padding and animate the
 * filter bar. The analytics page name and parameters depend on whether a keyword is present.
 */
package com.mia.miababy.module.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.uiwidget.ViewWrapper;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

/**
 * 商品列表
 */
@Deprecated
public class ProductSearchResultsFragment extends BaseFragment implements
		android.view.View.OnClickListener, CategoryCommonPropertyView.CategoryClickListener, SelectionBar.SelectionChangedListener, OnLoadMoreListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	SearchResultHeadView headerView;
	PageLoadingView loadingView;
	PullToRefreshListView listView;
	CategoryCommonPropertyView propertyView;
	SelectionBar selectionBar;
	LinearLayout filterBar;
	View backToTopView;

	RequestAdapter requestAdapter;

    String categoryId;
	String categoryType;
	String searchKeyword;
	int isBonded;
	int topPadding;
	int bottomPadding;
    boolean headerHidden;
    private boolean initialized;
    public int pageIndex;
    /**
     * -1 is reported as the "count" page parameter in onResume until another value is stored.
     */
    int resultCount = -1;
	HashMap<String, Object> filterParams = new HashMap<String, Object>();

    /**
     * The argument keys match those read in onCreate and rewritten by applyKeyword.
     */
    public static ProductSearchResultsFragment newInstance(String categoryId, String type, int isBonded, String keyword) {
		ProductSearchResultsFragment fragment = new ProductSearchResultsFragment();
		Bundle bundle = new Bundle();
		bundle.putCharSequence("mCategoryId", categoryId);
		bundle.putSerializable("mType", type);
		bundle.putInt("mIsBonded", isBonded);
		bundle.putCharSequence("mSearchKeyword", keyword);
		fragment.setArguments(bundle);
		return fragment;
	}

	// 切换属性栏的显示状态，并按状态调整加载视图的顶部间距
	static void updatePropertyVisibility(ProductSearchResultsFragment fragment, int visibility) {
		fragment.propertyView.setVisibleBaseChild(visibility);
		// 0 is View.VISIBLE. A visible property view with the header showing uses the tab-bar
		// height as top padding; every other case uses bottomPadding.
		if (visibility == 0 && !fragment.headerHidden) {
			fragment.loadingView.setPadding(0, fragment.topPadding, 0, 0);
		} else {
			fragment.loadingView.setPadding(0, fragment.bottomPadding, 0, 0);
		}
	}

	// 筛选栏动画：hide 为 true 时上移选择栏的高度，否则移回原位
	static void animateFilterBar(ProductSearchResultsFragment fragment, boolean hide) {
		// With a selection bar 120px high, hiding moves the filter bar to -120 over 300ms, and
		// showing moves it back to 0.
		float offset = -(float) fragment.selectionBar.getHeight();
		float targetY = !hide ? offset * 0.0F : offset;
		ObjectAnimator animator = ObjectAnimator.ofFloat(new ViewWrapper(fragment.filterBar), "translationY", new float[]{targetY})
				.setDuration(300L);
		animator.addUpdateListener(new FilterBarUpdateListener(fragment, hide));
		animator.addListener(new FilterBarAnimatorListener(fragment, hide));
		animator.start();
	}

	final String getPageName() {
        // The same name is used to pause, rename and parameterise the analytics page.
        return hasSearchKeyword() ? "Page_ProductSearchResult" : "Page_CategoryDetail";
	}

    final boolean hasSearchKeyword() {
        return !TextUtils.isEmpty(this.searchKeyword);
    }

	@Override
	public final int getLayoutResId() {
		return R.layout.search_results_fragment;
	}

	@Override
	public final void initView(View view) {
		// Both paddings come from dimension resources; updatePropertyVisibility later chooses
		// between them.
		this.bottomPadding = getResources().getDimensionPixelSize(
				R.dimen.product_detail_add_to_shopcart_height);
		this.topPadding = getResources().getDimensionPixelSize(
				R.dimen.tab_bar_height);
		
		loadingView = (PageLoadingView) view.findViewById(R.id.loading_view);
		listView = (PullToRefreshListView) view.findViewById(R.id.bubble_collection_list);
		loadingView.setContentView(listView);
		
		selectionBar = (SelectionBar) view.findViewById(R.id.selection_bar);
		selectionBar.selectFirstVisible();
		propertyView = (CategoryCommonPropertyView) view.findViewById(R.id.property_view);
		filterBar = (LinearLayout) view.findViewById(R.id.filterBar);
		backToTopView = view.findViewById(R.id.imageViewBackToTop);
		// Keeps the filter bar drawn above the list it overlaps.
		filterBar.bringToFront();
	}

    public final void applyKeyword(String searchKeyword) {
        // Updating the arguments lets a recreated fragment read the new keyword in onCreate.
        if (getArguments() != null) {
            getArguments().putCharSequence("mSearchKeyword", searchKeyword);
        }

        this.searchKeyword = searchKeyword;

		if (this.propertyView != null) {
			this.propertyView.clearSelection();
			this.propertyView.setVisibleBaseChild(View.GONE);
		}

		// The new search keeps order, sort, count and page but drops brand, category, price and
		// property filters.
		this.filterParams.put("key", this.searchKeyword);
        this.filterParams.remove("brand_id");
        this.filterParams.remove("category_id");
        this.filterParams.remove("min_price");
        this.filterParams.remove("max_price");
        this.filterParams.remove("propertyIds");

		// A hidden header is restored: the top padding becomes the selection bar plus property
		// button heights, and the filter bar returns to 0.
		if (this.headerHidden) {
			this.headerHidden = false;
			this.loadingView.setPadding(0, this.selectionBar.getHeight() + this.propertyView.getBtnLayoutHeight(), 0, 0);
			ViewHelper.setTranslationY(this.filterBar, 0F);
		}

        // requestAdapter exists only after lazyLoad, so no request is sent before that.
        if (this.initialized) {
            this.requestAdapter.loadData();
        }
    }

	@Override
	public final void onFilterChanged(boolean hasFilter, CategoryDto.FilterButtonValue filter) {
		// The sort condition's order and sort type become the order and sort parameters.
		filterParams.put("order", selectionBar.getSortCondition().orderType);
		// The filter then adds its own parameters to the same map before reloading.
		filterParams.put("sort", selectionBar.getSortCondition().sortType);
		filter.generateSearchParams(hasFilter, filterParams);
		requestAdapter.loadData();
	}

	@Override
	public final void onFilterApplied() {
	}

	@Override
	public final void initData() {
		backToTopView.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		loadingView.subscribeRefreshEvent(this);
		selectionBar.setActionListener(this);
		propertyView.setCategoryClickListener(this);
		// Scroll events on the list go to a listener that receives this fragment.
		listView.setOnScrollListener(new GrouponDetailCallback(this));
	}

	@Override
	public final void lazyLoad() {
		this.initialized = true;

		// The first request asks for page 1 with 20 items.
		this.filterParams.put("count", 20);
		this.filterParams.put("page", 1);

		listView.setOnLoadMoreListener(this);
		headerView = new SearchResultHeadView(getActivity());
        // The header is added before setAdapter; older ListView versions reject headers added
        // after an adapter is set.
        listView.getRefreshableView().addHeaderView(headerView);

        requestAdapter = new RequestAdapter(scrollListener, new ResultsRequestCallback(this, getActivity()));
		listView.setAdapter(requestAdapter);

        // A null category and null keyword mean no request is sent until applyKeyword provides
        // one.
        if (this.categoryId != null || this.searchKeyword != null) {
            requestAdapter.loadData();
        }
	}

	@Override
	public final void onSelectionChanged() {
		// A sort change updates only order and sort; other filters stay in the map.
		this.filterParams.put("order", this.selectionBar.getSortCondition().orderType);
		this.filterParams.put("sort", this.selectionBar.getSortCondition().sortType);
		requestAdapter.refresh();
	}

	//主要判断布局位置
	public static int getListScrollY(AbsListView listView) {
		// Assumes equal row heights. With first visible position 3, row height 100 and top -40,
		// the result is (3-1)*100+40 = 240.
		View c = listView.getChildAt(0); //this is the first visible row
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();// 下拉时为0
		int top = -c.getTop();//c.getTop()小于0
		return (firstVisiblePosition-1)*c.getHeight() + top;
	}

    RequestAdapter.ListLoadCallback scrollListener = new ResultsScrollHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewBackToTop:
			// Jumps to position 0, the header row added in lazyLoad.
			listView.getRefreshableView().setSelection(0);
			break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			categoryId = (String) getArguments().getCharSequence("mCategoryId");
			categoryType = (String) getArguments().getSerializable("mType");
			isBonded = (Integer) getArguments().getSerializable("mIsBonded");
			searchKeyword = (String) getArguments().getCharSequence("mSearchKeyword");
		}
	}

	public void onEventErrorRefresh() {
		requestAdapter.refresh();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passes uuid so the pause matches the page renamed in onResume.
		Analytics.pausePageByName(getPageName(), this.uuid);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		requestAdapter.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A keyword search reports count and keyword; a category page reports id and type.
		if (hasSearchKeyword()) {
			Analytics.renamePage(this, getPageName(), this.uuid);
			Analytics.addPageParamByName(getPageName(), "count", resultCount, this.uuid);
			Analytics.addPageParamByName(getPageName(), "keyword", searchKeyword, this.uuid);
		} else {
			Analytics.renamePage(this, getPageName(), this.uuid);
			Analytics.addPageParamByName(getPageName(), "id", categoryId, this.uuid);
			Analytics.addPageParamByName(getPageName(), "type", categoryType, this.uuid);
		}
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Pull-to-refresh is re-enabled each time view state is restored.
		listView.setPtrEnabled(true);
	}
}
