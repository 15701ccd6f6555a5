/*
 * Shows product search results or a category listing in a two-column grid, with a sort bar, filter
 * buttons, an optional banner and a header row above it. The query comes from the launching
 * intent, through extras or a URI whose host picks category, keyword or groupon mode. It lives in
 * searchParams, which parseIntent, applyFilterConditions, the sort and filter callbacks and
 * requestData all write before each request. requestData calls the category API when no keyword is
 * set and the keyword search API otherwise. SearchResultCallback then rebuilds the list, banner
 * and filters on page 1 and appends later pages, so pageNumber must be reset to 1 before any new
 * query.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.CategoryApi;
import com.mia.miababy.api.HotWordsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.TypedSearchHistoryCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryAttrValue;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductSearchResultActivity extends BaseActivity implements CategoryCommonPropertyView.CategoryClickListener, MYSearchView.SearchActionListener, ProductSearchKeyFlowItemView.KeyClickListener, SelectionBar.SelectionChangedListener, SearchResultAdapter.LoadMoreRetryListener{
	/**
	 * Request code for launching ProductSearchFilterActivity; onActivityResult tests only the
	 * result code, not this value.
	 */
	private static final int REQUEST_SEARCH_KEYWORD = 1;

	MYSearchView searchView;
    LinearLayout searchBarLayout;
    SelectionBar filterBar;
    CategoryCommonPropertyView categoryPropertyView;
    private PageLoadingView pageLoadingView;
    RecyclerView productList;
    GridLayoutManager layoutManager;
    View scrollToTopButton;

	private StaggeredSpacingDecoration itemDecoration;
    SimpleDraweeView bannerImage;
    private SearchResultHeadView headView;

	/**
	 * Request parameters shared by every request. Keys stay between requests until removed, so
	 * each search mode deletes the other mode's keys before calling its API.
	 */
	private HashMap<String, Object> searchParams = new HashMap<String, Object>();
	private String keyword, title;
	private String categoryDetailId, categoryType, brandId;
	private String categoryIdParam, minPriceParam, maxPriceParam, attrIdParam, attrValueIdParam;
	/**
	 * Next page to request. It goes up only after a non-empty page arrives, and every new query
	 * sets it back to 1.
	 */
	private int pageNumber = 1;
	/**
	 * Blocks requestData while set; SearchResultCallback.onStart clears it as soon as the request
	 * starts.
	 */
	private boolean isLoading;
    SearchResultAdapter adapter;
	private int isBonded;
	private boolean fromGroupon;
	boolean isResultEmpty;
	/**
	 * Set on each response when there are no products, no showDataList items and no groupon items;
	 * isResultEmpty is given the same value.
	 */
	private boolean isEmptyResult;

	/**
	 * Stays -1 until a keyword response sets it to the total, so onResume can report -1 before any
	 * result has come back.
	 */
	private int resultCount = -1;
    /**
     * Distance the filter bar slides up when hidden; animateSearchBar moves the bar to
     * -scrollOffset.
     */
    int scrollOffset = -1;
    /**
     * Set after each first page so the next show animation puts the bar back at translation 0.
     */
    boolean needsScrollReset;
    int scrollState = 0;
    ObjectAnimator searchBarAnimator;
    boolean scrollToTopVisible = false;
    private ObjectAnimator searchViewAnimator;
    int itemSpacing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_product);

        itemSpacing = this.getResources().getDimensionPixelSize(R.dimen.px5);

        headView = new SearchResultHeadView(this);
        headView.setKeyClickListener(this);

        itemDecoration = new StaggeredSpacingDecoration(this);

        searchView = (MYSearchView) this.findViewById(R.id.productSearchView);
        searchView.setLeaveLast(true);
        searchView.setRightButtonVisible(false);
        searchView.setBackButtonVisible(true);
        searchView.setActionListener(this);
        searchView.resetTagView();

        searchBarLayout = (LinearLayout) findViewById(R.id.searchBarLayout);
        filterBar = (SelectionBar) findViewById(R.id.filterBar);
        // The low four bits are always set, and 32 is added for plus members, so the mask is 47
        // for them and 15 for everyone else.
        filterBar.applyVisibilityMask((UserSession.isPlusMember() ? 32 : 0) | 0xf);

        bannerImage = (SimpleDraweeView) findViewById(R.id.topImage);
        categoryPropertyView = (CategoryCommonPropertyView) this.findViewById(R.id.categoryPropertyView);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        productList = (RecyclerView) this.findViewById(R.id.productList);

        productList.addItemDecoration(itemDecoration);

        pageLoadingView.setEmptyView(R.id.search_resule_empty_view);
        pageLoadingView.setContentView(productList);
        // The loading state stays until the first response shows content, empty or an error.
        pageLoadingView.showLoading();
        scrollToTopButton = findViewById(R.id.scroll_to_top);
        layoutManager = new GridLayoutManager(this, 2);
        productList.setLayoutManager(layoutManager);
        // The target of 0 is only a placeholder; animateSearchBar sets the real target before each
        // start.
        searchBarAnimator = ObjectAnimator.ofFloat(searchBarLayout, "translationY", 0);
        searchBarAnimator.addListener(new ResultAnimatorListener(this));

        // Must run before the adapter is built, because hasKeyword() below depends on the keyword
        // parsed here.
        this.parseIntent(null);

        adapter = new SearchResultAdapter(this, this, hasKeyword());
        adapter.setHeadView(headView);
        itemDecoration.setAdapter(adapter);
        productList.setAdapter(adapter);

        pageLoadingView.subscribeRefreshEvent(this);
        filterBar.setActionListener(this);
        categoryPropertyView.setCategoryClickListener(this);

        layoutManager.setSpanSizeLookup(new ResultSpanSizeLookup(this));
        scrollToTopButton.setOnClickListener(new ScrollToTopListener(this));
        bannerImage.setOnClickListener(new TagUrlClickListener(this));

        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ResultLayoutListener(this));
        categoryPropertyView.getViewTreeObserver().addOnGlobalLayoutListener(new ResultHeaderListener(this));

        productList.addOnScrollListener(new ResultScrollListener(this));

        // First request. It uses the parameters parsed above and the sort option chosen by
        // applySearch.
        applySearch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // parseIntent reads getIntent(), so the new intent has to be stored first or the old query
        // would be searched again.
        this.setIntent(intent);
        parseIntent(null);
        applySearch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A keyword chosen on the filter screen replaces both the title and the keyword. The
        // current intent is then parsed again with that override.
        if(resultCode == RESULT_OK) {
            String recordKeyword = data.getStringExtra("keyword");
            if(!TextUtils.isEmpty(recordKeyword)) {
                parseIntent(recordKeyword);
                applySearch();
            }
        }
    }

	/**
	 * Rebuilds the query from the current intent, with recordKeyword (if non-empty) taking the
	 * place of title and keyword. Extras only set fields, while a URI also reads filter query
	 * parameters and presets them through applyFilterConditions.
	 */
	private void parseIntent(String recordKeyword) {
        pageNumber = 1;
		Uri data = this.getIntent().getData();

		if (data == null) {
			categoryDetailId = this.getIntent().getStringExtra("id");
			categoryType = this.getIntent().getStringExtra("type");
			this.title = this.getIntent().getStringExtra("title");
			this.keyword = this.getIntent().getStringExtra("keyword");
			// In the extras path fromGroupon always comes from the extra. In the URI path it is
			// set only for the groupon host and otherwise keeps its earlier value.
			this.fromGroupon = this.getIntent().getBooleanExtra("from_groupon",false);

            if (!TextUtils.isEmpty(recordKeyword)) {
                this.title = recordKeyword;
                this.keyword = recordKeyword;
            }

			this.isBonded = this.getIntent().getIntExtra("isBonded", 0);

			// Filters belong to one query, so a keyword search starts with no filter buttons
			// selected and no filter keys in searchParams.
			if (this.hasKeyword()) {
				categoryPropertyView.clearSelection();
				removeFilterParams();
			}
		} else {
            String mode = data.getHost();
			// Clearing the keyword sends requestData down the category branch. An unmatched host
			// leaves the keyword and title unchanged.
			if (mode.equals("category_detail")) {
				this.keyword = null;
				categoryDetailId = data.getQueryParameter("id");
				categoryType = data.getQueryParameter("type");
				this.title = data.getQueryParameter("name");
			} else if(mode.equals("search_result")){
                this.keyword = data.getQueryParameter("keyword");
            } else if(mode.equals("groupon_search_result")){
                this.keyword = data.getQueryParameter("keyword");
				this.fromGroupon = true;
            }

            if (!TextUtils.isEmpty(recordKeyword)) {
                this.title = recordKeyword;
                this.keyword = recordKeyword;
            }

			brandId = data.getQueryParameter("brand_id");
			categoryIdParam = data.getQueryParameter("category_id");
			maxPriceParam = data.getQueryParameter("max_price");
			minPriceParam = data.getQueryParameter("min_price");
			attrIdParam = data.getQueryParameter("attr_id");
			attrValueIdParam = data.getQueryParameter("attr_v_id");

			this.applyFilterConditions();
		}
	}

    /**
     * Hiding moves the search view up by its own height and showing returns it to 0. The one
     * animator is reused, animating from the current translation to the single target value.
     */
    private void animateSearchView(boolean hide, long delay) {
        float value = hide ? -searchView.getHeight() : 0;
        if(searchViewAnimator == null) {
            searchViewAnimator = ObjectAnimator.ofFloat(searchView, "translationY", value);
        }
        searchViewAnimator.setFloatValues(value);
        searchViewAnimator.setStartDelay(delay);
        searchViewAnimator.start();
    }

    // Slides the filter bar out of sight or back into place, together with the search view
    void animateSearchBar(boolean hide) {
        // When the filter row is not on screen nothing is animated, and only scrollState is reset.
        if(!categoryPropertyView.isShown()) {
            scrollState = 0;
            return;
        }
        scrollToTopVisible = hide;
        // For example, with scrollOffset 120 hiding targets -120. Showing targets 0 only when the
        // banner is not shown or a reset is pending; otherwise it also targets -120.
        float value = -scrollOffset;
        if(!hide && (!bannerImage.isShown() || needsScrollReset)) {
            needsScrollReset = false;
            value *= 0;
        }
        searchBarAnimator.setFloatValues(value);
        searchBarAnimator.setStartDelay(0);
        searchBarAnimator.start();

        // The search view is hidden 300 ms after the bar starts moving, but shown at once.
        animateSearchView(hide, hide ? 300 : 0);
    }

	/**
	 * Copies filter values from URI parameters into searchParams and into a CategoryDto used only
	 * to preset the matching filter buttons. Each filter is added only when its parameter is
	 * non-empty.
	 */
	private void applyFilterConditions() {
		CategoryDto dto = new CategoryDto();
		dto.content = dto.new Content();

		// Only one attribute with one value can be preset. The value id is taken as given and may
		// be null.
		if (!TextUtils.isEmpty(attrIdParam)) {
			dto.content.propertyCondition = new ArrayList<CategoryAttr>();
			CategoryAttr c = new CategoryAttr();
			CategoryAttrValue val = new CategoryAttrValue();
			val.attrValueId = attrValueIdParam;
			c.attrId = attrIdParam;
			c.attrValues = new ArrayList<CategoryAttrValue>();
			c.attrValues.add(val);
			dto.content.propertyCondition.add(c);

			searchParams.put("propertyIds", dto.content.propertyCondition);
		}

		if (!TextUtils.isEmpty(brandId)) {
			searchParams.put("brand_id", brandId);

			dto.content.brandCondition = new ArrayList<CategoryBrand>();
			CategoryBrand brand = new CategoryBrand();
			brand.brandId = brandId;
			dto.content.brandCondition.add(brand);
		}

		if (!TextUtils.isEmpty(categoryIdParam)) {
			searchParams.put("category_id", categoryIdParam);

			dto.content.categoryCondition = new ArrayList<MYCategory>();
			MYCategory category = new MYCategory();
			category.extraId = categoryIdParam;
			dto.content.categoryCondition.add(category);
		}

		// Price applies only when both bounds are present; a bound that is not a whole number is
		// still sent but is not preset in the filter view.
		if (!TextUtils.isEmpty(minPriceParam) && !TextUtils.isEmpty(maxPriceParam)) {
			searchParams.put("min_price", minPriceParam);
			searchParams.put("max_price", maxPriceParam);

			CategoryPrice price = new CategoryPrice();
			try {
				price.minPrice = Long.parseLong(minPriceParam);
				price.maxPrice = Long.parseLong(maxPriceParam);
				dto.content.priceCondition = new ArrayList<CategoryPrice>();
				dto.content.priceCondition.add(price);
			} catch (NumberFormatException e) {
			}
		}
		// Marks the buttons for the filters built above; an empty dto presets none.
		categoryPropertyView.setPresetFilterValues(dto.getFilterArray());
	}

	/**
	 * Drops the filters of an earlier query, whose buttons clearSelection removes.
	 */
	private void removeFilterParams() {
		searchParams.remove("brand_id");
		searchParams.remove("category_id");
		searchParams.remove("min_price");
		searchParams.remove("max_price");
		searchParams.remove("propertyIds");
		searchParams.remove("so");
	}

    private boolean hasKeyword() {
        return !TextUtils.isEmpty(keyword);
    }

    private void applySearch() {
    	// Each new query starts from the first visible sort option, so the sort keys are written
    	// again here.
    	filterBar.selectFirstVisible();
    	SelectionBar.SortCondition sort = filterBar.getSortCondition();
        searchParams.put("order", sort.orderType);
        searchParams.put("sort", sort.sortType);

		// The title shown in the search box takes priority over the keyword.
		String kw = TextUtils.isEmpty(title) ? keyword : title;
		if(!TextUtils.isEmpty(kw)) {
			searchView.setSearchText(kw);
			searchView.refreshKeywords();
		}

        this.requestData();
    }

    private SearchResultCallback resultCallback;
	final void requestData() {
        // A call made while the flag is set is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
		searchParams.put("page", pageNumber);
        if (resultCallback == null) {
            resultCallback = new SearchResultCallback();
        }
		// For example, a category page with no keyword sends c_id, c_type and is_bonded and
		// removes key. A keyword search does the reverse.
		if (!this.hasKeyword()) {
			searchParams.put("is_bonded", isBonded);
			searchParams.put("c_id", categoryDetailId);
			searchParams.put("c_type", categoryType);
            searchParams.remove("key");
            CategoryApi.loadFilterOrder(searchParams, resultCallback);
		} else {
            searchParams.remove("is_bonded");
            searchParams.remove("c_id");
            searchParams.remove("c_type");
            searchParams.put("key", this.keyword);
            // "type" is put for groupon searches and removed for other keyword searches.
            if(fromGroupon){
                searchParams.put("type", "groupon");
            } else {
                searchParams.remove("type");
            }
			HotWordsApi.searchItems(searchParams, resultCallback, fromGroupon);
		}
	}

    public void onEventErrorRefresh() {
        this.requestData();
    }

    ///////////////////////////////////数据回调///////////////////////////////////////
    public final class SearchResultCallback extends ApiCallbacks.ResponseCallback<CategoryDto> {

        @Override
        public final void onStart() {
            // The flag is released when the request starts, not when it finishes.
            isLoading = false;
        }

        @Override
        public final void onSuccess(BaseDTO baseDTO) {
            pageLoadingView.showContent();

            CategoryDto result = (CategoryDto) baseDTO;

            if(hasKeyword()) {
                // Result count and page analytics are recorded only for keyword searches.
                resultCount = result != null && result.content != null ? result.content.total : 0;
                Analytics.addPageParam(getPageName(), "count", resultCount, mUuid);
                MYBISearchInfo searchInfo = result == null || result.content == null ? null : result.content.search_info;
                EventTracker.onEventPageChanged(pageNumber, searchInfo);
            }

            // Empty means none of the three lists has items. The response may still carry
            // recommended products or groupons, which are listed below.
            isEmptyResult = result.content == null
                    || ((result.content.showDataList == null || result.content.showDataList.isEmpty())
                    && (result.content.product == null || result.content.product.isEmpty())
                    && (result.content.groupon_list == null || result.content.groupon_list.isEmpty()));   //商品没有搜到， 可能会推荐商品或拼团

            isResultEmpty = isEmptyResult;
            // The first page replaces everything: filter buttons, scroll position, items, banner,
            // header and bar visibility.
            if (pageNumber == 1) {
                ArrayList<CategoryDto.FilterButtonValue> buttons = result != null && result.content != null ? result.getFilterArray() : new ArrayList<CategoryDto.FilterButtonValue>();
                // Filter buttons returned with the result replace the current ones; with none, the
                // filter row is hidden.
                if (!buttons.isEmpty()) {
                    categoryPropertyView.setVisibleBaseChild(0);
                    categoryPropertyView.updateFilterValues(buttons);
                } else if (pageNumber == 1) {
                    categoryPropertyView.setVisibleBaseChild(View.GONE);
                }

                itemDecoration.reset();
                productList.scrollToPosition(0);
                adapter.clearItems();

                if (result.content != null && result.content.bannerInfo != null) {
                    bannerImage.setVisibility(View.VISIBLE);
                    bannerImage.setAspectRatio(result.content.bannerInfo.pic.getAspectRatio());
                    ImageHelper.display(result.content.bannerInfo.pic.url, bannerImage);
                    // The banner's link is kept as the view tag for its click listener.
                    bannerImage.setTag(result.content.bannerInfo.url);
                } else {
                    bannerImage.setVisibility(View.GONE);
                }

                // Spacing decoration is on only for the empty-result layout, and the header row
                // only when there are real results.
                itemDecoration.setEnabled(isEmptyResult);
                adapter.setHeadEnabled(!isEmptyResult);
                // The bar also stays visible on an empty result if a filter is selected, so the
                // filter can still be changed.
                searchBarLayout.setVisibility(!isEmptyResult || categoryPropertyView.hasSelectedButton() ? View.VISIBLE : View.GONE);
                // With the reset flag set, the animation below puts the bar back at 0 instead of
                // -scrollOffset.
                needsScrollReset = true;
                animateSearchBar(false);
                headView.setHeadContent(result.content == null ? null : result.content.description, fromGroupon ? SearchResultHeadView.HeadType.Groupon : SearchResultHeadView.HeadType.Product);

                // On an empty first page the empty view appears only when there are no
                // recommendations of the matching kind (groupon or product). Either way any
                // recommendations are listed and pageNumber is not advanced.
                if (isEmptyResult) {
					//为拼团搜索
					if(fromGroupon) {
						if (result.content == null || result.content.recommend_groupon_items == null || result.content.recommend_groupon_items.isEmpty()) {
							pageLoadingView.showEmpty();
							animateSearchView(false, 300);
						}
					} else {
						if(result.content == null || result.content.recommendProduct == null || result.content.recommendProduct.isEmpty()) {
							pageLoadingView.showEmpty();
							animateSearchView(false, 300);
						}
					}
                    adapter.setSimpleMode(hasKeyword());
					if (result.content != null) adapter.appendItems(fromGroupon ? result.content.recommend_groupon_items : result.content.recommendProduct, result.content.queryItem);
                    adapter.addLoadMoreItem();
					return;
                }
            }

            // For example, a successful page 1 moves pageNumber to 2. Groupon items take priority,
            // then showDataList, then product.
            if (!isEmptyResult) {
                pageNumber++;
                adapter.setSimpleMode(hasKeyword());
                if (result.content.groupon_list != null && !result.content.groupon_list.isEmpty()) {
                    adapter.appendItems(result.content.groupon_list, result.content.queryItem);
                } else {
                    adapter.appendItems(result.content.showDataList == null || result.content.showDataList.isEmpty() ? result.content.product : result.content.showDataList, result.content.queryItem);
                }
            } else {
                // An empty later page adds the load-more item and leaves pageNumber unchanged.
                adapter.addLoadMoreItem();
            }
        }

        @Override
        public final void onError(VolleyError error) {
            categoryPropertyView.setVisibleBaseChild(View.GONE);
            // With at most one item in the adapter the whole page becomes the network error view.
            // Otherwise an error row is added so the user can retry loading more.
            if (adapter.getItemCount() <= 1) {
                searchBarLayout.setVisibility(View.GONE);
                pageLoadingView.showNetworkError();
            } else {
                adapter.addLoadMoreErrorItem();
                super.onError(error);
            }
        }

        @Override
        public final void onAlert(BaseDTO result) {
            // Handled like onError, except the filter row is left visible.
            if (adapter.getItemCount() <= 1) {
                searchBarLayout.setVisibility(View.GONE);
                pageLoadingView.showNetworkError();
            } else {
                adapter.addLoadMoreErrorItem();
                super.onAlert(result);
            }
        }
    }

	@Override
	public void onSelectionChanged() {
		SelectionBar.SortCondition sort = filterBar.getSortCondition();
		searchParams.put("order", sort.orderType);
		searchParams.put("sort", sort.sortType);
		pageNumber = 1;
		requestData();
	}

	@Override
	public final void onFilterApplied() {
	}

	@Override
	public final void onFilterChanged(boolean filterByUnlimited, CategoryDto.FilterButtonValue value) {
		SelectionBar.SortCondition sort = filterBar.getSortCondition();
		searchParams.put("order", sort.orderType);
		searchParams.put("sort", sort.sortType);

		// The button writes its own filter keys into searchParams, and the search restarts from
		// page 1 with the current sort.
		value.generateSearchParams(filterByUnlimited, searchParams);
		pageNumber = 1;
		requestData();
	}

	@Override
	public final void onSearch(String keyword) {
	}

	@Override
	public final void onSearchSubmit(String text) {
	}

	@Override
	public final void onRightButtonClick() {
	}

	@Override
	public final void onContentClick() {
        // A category listing with neither keyword nor title does not open the search screen.
        if(TextUtils.isEmpty(keyword) && TextUtils.isEmpty(title)) return;

		Intent intent = new Intent(this, ProductSearchFilterActivity.class);
		intent.putExtra("keyword", this.keyword);
		intent.putExtra("title", this.title);
		intent.putExtra("from", 0);
		if(fromGroupon){
			intent.putExtra("comeFrom", "from_groupon");
		}
		// The chosen keyword comes back through onActivityResult.
		startActivityForResult(intent, REQUEST_SEARCH_KEYWORD);
		overridePendingTransition(R.anim.none, R.anim.none);
	}

	@Override
	public final void onBackClick() {
		finish();
	}

    @Override
    public final void onTagRemoved(String kw) {
		// Removing the last tag opens the search screen with an empty keyword. Otherwise the
		// remaining keyword is searched with filters cleared.
		if (TextUtils.isEmpty(kw)) {
			Intent intent = new Intent(this, ProductSearchFilterActivity.class);
			intent.putExtra("keyword", kw);
			intent.putExtra("title", this.title);
			intent.putExtra("from", 0);
			if(fromGroupon){
				intent.putExtra("comeFrom", "from_groupon");
			}
			startActivityForResult(intent, REQUEST_SEARCH_KEYWORD);
			overridePendingTransition(R.anim.none, R.anim.none);
		} else {
			this.keyword = kw;
			pageNumber = 1;
			categoryPropertyView.clearSelection();
			removeFilterParams();
			if(!TextUtils.isEmpty(kw)) this.requestData();
		}
    }

	@Override
	public final void onKeyClick(String key, int position) {
		// The tapped key is appended after a space to the search view's current section keyword.
		// The combined text then becomes the keyword, is saved as history type 0 and is searched
		// with filters cleared.
		searchView.setSearchText(searchView.getSectionKeyword() + " " + key);
		searchView.refreshKeywords();
		this.keyword = searchView.getSectionKeyword();
		TypedSearchHistoryCache.saveSearchHistoryByType(this.keyword, 0);
        EventTracker.onEventSearchKeyClick(this.keyword, String.valueOf(position));
		pageNumber = 1;
        categoryPropertyView.clearSelection();
		removeFilterParams();
		if(!TextUtils.isEmpty(this.keyword)) this.requestData();
	}

	@Override
	public final void onRetry() {
		requestData();
	}

	///////////////////////////////////统计相关///////////////////////////////////////

	private String getPageName() {
		// The groupon check comes first, so a groupon keyword search is reported as the groupon
		// page.
		if(fromGroupon) return "Page_GrouponSearchResult";
		if(hasKeyword()) return "Page_ProductSearchResult";
		return "Page_CategoryDetail";
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.renamePage(this, getPageName(), mUuid);
		// Keyword pages report count and keyword, category pages report id and type, under the
		// page name from getPageName.
		if (this.hasKeyword()) {
			Analytics.addPageParam(getPageName(), "count", resultCount, mUuid);
			Analytics.addPageParam(getPageName(), "keyword", keyword, mUuid);
		} else {
			Analytics.addPageParam(getPageName(), "id", categoryDetailId, mUuid);
			Analytics.addPageParam(getPageName(), "type", categoryType, mUuid);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pausePage(getPageName(), mUuid);
	}
}
