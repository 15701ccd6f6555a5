/*
 * Lists the products of one activity or one store and lets the user narrow them with filters.
 * onCreate takes its parameters from the launch URI's query string or, failing that, from intent
 * extras; a non-empty store id switches the screen into store mode, which changes the title, the
 * header row and the list margins. The RequestAdapter drives loading through dataListener, and the
 * result comes back into onProductsLoaded, which rebuilds the filter data and adjusts the layout.
 * Filter clicks write into searchParams and reload, while pull-to-refresh, load-more, the error
 * view and selection changes map onto the adapter's refresh, loadMore and loadData calls.
 */
package com.mia.miababy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.CategoryCommonPropertyView;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.miababy.uiwidget.ViewWrapper;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.HashMap;

/**
 * 活动/店铺商品列表
 */

public class ActivityProductListActivity extends BaseActivity
implements View.OnClickListener, CategoryCommonPropertyView.CategoryClickListener, SelectionBar.SelectionChangedListener, OnLoadMoreListener,
PullToRefreshBase.OnRefreshListener<ListView>{
	private String categoryName, categoryId;
	/**
	 * Filter state that categoryClicked fills through each clicked value; in store mode onCreate
	 * seeds it with the category id.
	 */
	HashMap<String, Object> searchParams = new HashMap<String, Object>();
	/**
	 * Distance the filter bar slides up when shown; animateFilter negates it, so a value of 120
	 * moves the bar to -120.
	 */
	int filterHeight = -1;
	TextView headerText;
	SelectionBar selectionBar;
	LinearLayout filterContainer;
	RequestAdapter adapter;
	CategoryDto category;
	PageLoadingView loadingView;
	CategoryCommonPropertyView propertyView;
	String selectType, activityId;
	/**
	 * Records the last state passed to toggleFilter, even while the animations are still running.
	 */
	boolean filterShown = false;
	PullToRefreshListView listView;
	View backToTopView;
	/**
	 * True only when a non-empty store id was supplied; it picks the title, the header row and
	 * which filter and margin rules apply.
	 */
	boolean hasStore = false;
	String storeId;
	String storeCategoryId;

	SimpleOnScrollListener scrollListener = new ProductListScrollListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_product_list);

		filterContainer = (LinearLayout) findViewById(R.id.filter_container);
		selectionBar = (SelectionBar) findViewById(R.id.seletion_bar);
		loadingView = (PageLoadingView) findViewById(R.id.load_view);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		backToTopView = findViewById(R.id.back_top);
		propertyView = (CategoryCommonPropertyView)findViewById(R.id.category_property_view);
		
		loadingView.setContentView(listView);
		loadingView.subscribeRefreshEvent(this);
		loadingView.subscribeRefreshEvent(this);
		propertyView.setCategoryClickListener(this);

		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		backToTopView.setOnClickListener(this);
		selectionBar.setActionListener(this);
		this.initTitleBar();

		// A deep-link URI takes priority, and when one is present no extras are read at all.
		Uri data = getIntent().getData();
		if (data != null) {
			storeId = data.getQueryParameter("store_id");
			categoryId = data.getQueryParameter("category_id");
			storeCategoryId = data.getQueryParameter("store_category_id");
			categoryName = data.getQueryParameter("title");
			selectType = data.getQueryParameter("select_type");
			activityId = data.getQueryParameter("id");
		} else {
			storeId = getIntent().getStringExtra("storeId");
			categoryId = getIntent().getStringExtra("categoryId");
			storeCategoryId = getIntent().getStringExtra("storeCategoryId");
			categoryName = getIntent().getStringExtra("categoryName");
			selectType = getIntent().getStringExtra("selectType");
			activityId = getIntent().getStringExtra("activityId");
			// In the extras path the title comes from "categoryName" for a store and from
			// "activityName" otherwise, overwriting the value read just above.
			if (!TextUtils.isEmpty(storeId)) {
			    categoryName = getIntent().getStringExtra("categoryName");
            } else {
                categoryName = getIntent().getStringExtra("activityName");
            }
		}
		
		if (!TextUtils.isEmpty(storeId)) {
			hasStore = true;
			searchParams.put("category_id", categoryId);
		} else {
			// Activity mode copies the loading view's existing size but clears its margins, and
			// adds a text header row above the list.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(loadingView.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
			loadingView.setLayoutParams(params);
			headerText = (TextView) View.inflate(this, R.layout.product_list_header, null);
			listView.addHeaderView(headerText);
			hasStore = false;
		}
		// headerText exists only in activity mode, which is the only branch that writes to it.
		if (!hasStore) {
		    headerText.setText("以下商品参加：" + categoryName);
	        mHeader.getTitleTextView().setText(getString(R.string.browse_activity));
		} else {
            // Store mode fills the parent with the loading view and pushes the list down by the
            // select_top_margin dimension, leaving room above the list for the filter area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            loadingView.setLayoutParams(params);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, (int)getResources().getDimension(R.dimen.select_top_margin), 0, 0);
            listView.setLayoutParams(params);
            mHeader.getTitleTextView().setText(categoryName);
        }
		category = new CategoryDto();
		listView.setPtrEnabled(true);

		// dataListener is a field initializer, so it is already set when onCreate runs, even
		// though it is declared further down.
		adapter = new RequestAdapter(dataListener, new ProductListCallback(this, this));
		listView.setAdapter(adapter);

		adapter.loadData();
	}

	RequestAdapter.ListLoadCallback dataListener = new EncodeThread(this);

	private ObjectAnimator filterAnimator;
	private ObjectAnimator titleBarAnimator;

	// 根据加载结果刷新筛选栏和列表布局
	void onProductsLoaded(ActivityProductDto.ActivityProductWrapper wrapper) {
		// A store page shows its filter bar only when the server's showSearch is "2", so "1" hides
		// it; activity pages always show it.
		if (hasStore && !wrapper.showSearch.equals("2")) {
			filterContainer.setVisibility(View.GONE);
		} else {
			filterContainer.setVisibility(View.VISIBLE);
		}
		if (headerText != null) {
			if (!hasStore) {
				headerText.setVisibility(View.VISIBLE);
			} else {
				headerText.setVisibility(View.GONE);
			}
		}
		// Builds a fresh content object on every load, copying only the conditions the response
		// actually carries; filterRank is copied only when it has at least one entry.
		CategoryDto.Content content = category.new Content();
		content.total = wrapper.total;
		if (wrapper.brandCondition != null) {
			content.brandCondition = wrapper.brandCondition;
		}
		if (wrapper.categoryCondition != null) {
			content.categoryCondition = wrapper.categoryCondition;
		}
		if (wrapper.propertyCondition != null) {
			content.propertyCondition = wrapper.propertyCondition;
		}
		if (wrapper.priceCondition != null) {
			content.priceCondition = wrapper.priceCondition;
		}
		if (wrapper.filterRank != null && wrapper.filterRank.length > 0) {
			content.filterRank = wrapper.filterRank;
		}
		category.content = content;
		// With no filter entries the property row is hidden, and the block below then resets the
		// margins to fill the freed space.
		if (category.getFilterArray().isEmpty()) {
			propertyView.setVisibility(View.GONE);
		}
		propertyView.fillFilterData(category.getFilterArray());
		propertyView.setVisibleBaseChild(View.GONE);
		if (propertyView.getVisibility() == View.GONE) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, (int) getResources().getDimension(2131230955), 0, 0);
			loadingView.setLayoutParams(params);
			if (hasStore) {
				listView.setPadding(0, 0, 0, 0);
				FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				listParams.setMargins(0, 0, 0, 0);
				listView.setLayoutParams(listParams);
			}
			if (headerText != null) {
				headerText.setPadding(0, (int) getResources().getDimension(2131230970), 0,
						(int) getResources().getDimension(2131230966));
			}
		}
	}

	void toggleFilter(boolean show) {
		// Does nothing while the filter bar is GONE, so a hidden bar never moves and filterShown
		// stays unchanged.
		if (filterContainer.getVisibility() != View.GONE) {
			filterShown = show;
			// Showing slides the filter bar first and then the title bar 300 ms later; hiding runs
			// in the reverse order, so the two bars never move together.
			if (show) {
				animateFilter(show, 0L);
				animateTitleBar(show, 300L);
			} else {
				animateFilter(show, 300L);
				animateTitleBar(show, 0L);
			}
		}
	}

	private void animateFilter(boolean show, long delay) {
		float toY = -filterHeight;
		if (!show) {
			toY *= 0;
		}
		// The animator is built once and reused; each call only retargets it with setFloatValues,
		// so it animates from the current position to the new target.
		if (filterAnimator == null) {
			filterAnimator = ObjectAnimator.ofFloat(new ViewWrapper(filterContainer), "translationY", toY);
			filterAnimator.addListener(new FilterAnimatorListener(this));
		}
		filterAnimator.setFloatValues(toY);
		filterAnimator.setStartDelay(delay);
		filterAnimator.start();
	}

	final void animateTitleBar(boolean show, long delay) {
		// The target is the header's current height, read when this is called, so the header must
		// already be laid out.
		float toY = -mHeader.getHeight();
		if (!show) {
			toY *= 0;
		}
		if (titleBarAnimator == null) {
			titleBarAnimator = ObjectAnimator.ofFloat(new ViewWrapper(mHeader), "translationY", toY);
		}
		titleBarAnimator.setFloatValues(toY);
		titleBarAnimator.setStartDelay(delay);
		titleBarAnimator.start();
	}

	@Override
	public void categoryClicked(boolean isSelected, CategoryDto.FilterButtonValue value) {
		// The clicked value adds or removes its own keys in the shared map according to
		// isSelected, and the list then reloads.
		value.generateSearchParams(isSelected, searchParams);
		adapter.loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_top:
			// Jumps the inner ListView straight to its first row without scrolling.
			listView.getRefreshableView().setSelection(0);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.addPageParam(this, "", activityId, mUuid);
	}

	public void onEventErrorRefresh() {
		adapter.refresh();
	}

	@Override
	public void onSelectionChanged() {
		// Setting the same adapter again resets the list's scroll position before the data is
		// refreshed.
		listView.setAdapter(adapter);
		adapter.refresh();
	}

	@Override
	public void onLoadMore() {
		adapter.loadMore();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		adapter.refresh();
	}

}
