/*
 * Shows a paged two-column product grid for either a keyword search or a category listing,
 * choosing between them by whether the host activity reports a non-empty keyword. lazyLoad resets
 * paging and calls requestData, which writes the page number into the activity's search parameters
 * and sends them to HotWordsApi or CategoryApi; scrolling near the end of the list calls
 * requestData again for the next page. Each reply goes to one of two inner callback classes, which
 * rebuild or extend the adapter, update the filter bar, header and banner through the activity,
 * and advance pageIndex. The loading flag, pageIndex and the current callback fields are shared
 * between the request path and the callbacks, and a callback that is no longer current drops its
 * reply by comparing itself with those fields. The visibility and resume hooks report page names
 * and parameters to Analytics.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.api.CategoryApi;
import com.mia.miababy.api.HotWordsApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSearchProductFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {

    private PageLoadingView pageLoadingView;
    private RecyclerView recyclerView;
    /**
     * One-based page number sent as "page". lazyLoad resets it to 1, and it is incremented only
     * after a successful reply that ends with loadMoreComplete, so a failed or retried page keeps
     * the same number.
     */
    private int pageIndex = 1;
	private HomeSearchProductAdapter adapter;
	private SearchLoadMoreView loadMoreView;
	private WaterfallSpacingDecoration itemDecoration;
	private HomeSearchCategoryFilterView filterView;

	private SearchResultCallback searchCallback;
	private CategoryResultCallback categoryCallback;
	/**
	 * Set by search replies: true when content is missing or when showDataList, product and
	 * groupon_list are all null or empty.
	 */
	private boolean noResult;
	/**
	 * Stops checkLoadMore from requesting more pages. For search it is true only when there is no
	 * result and also no enlarge data; for a category it is true when showDataList and product are
	 * both empty.
	 */
	private boolean noContent;
	private String keyword;
	/**
	 * Stays -1 until the first keyword reply sets it to content.total, or to 0 when content is
	 * missing; it is reported as the "count" page parameter.
	 */
	private int totalCount = -1;

	private boolean loading;

	public HomeSearchProductFragment() {}

	public static HomeSearchProductFragment newInstance() {
		HomeSearchProductFragment fragment = new HomeSearchProductFragment();
		return fragment;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.search_home_product_fragment;
	}

	@Override
	public final void initView(View view) {
		this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		this.recyclerView = (RecyclerView) view.findViewById(R.id.productRV);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

		this.pageLoadingView.setEmptyView(R.id.search_resule_empty_view);
		this.pageLoadingView.setContentView(this.recyclerView);
		this.pageLoadingView.showLoading();

		// Two spans per row. getSpanSize asks each item for its own span, so an item reporting 2
		// fills a whole row and one reporting 1 takes half of it.
		gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		this.adapter = new HomeSearchProductAdapter(new ArrayList<MultipleItem>());
		this.adapter.setEnableLoadMore(true);
		this.loadMoreView = new SearchLoadMoreView();
		this.adapter.setLoadMoreView(this.loadMoreView);

		this.recyclerView.setLayoutManager(this.gridLayoutManager);

		this.itemDecoration = new WaterfallSpacingDecoration(getActivity());
		this.recyclerView.addItemDecoration(this.itemDecoration);

		this.recyclerView.setAdapter(this.adapter);

		this.scrollToTopView = view.findViewById(R.id.scroll_to_top);
	}

	@Override
	public final void initData() {
		// The scroll-to-top button goes through onReloadData, which sets pendingScrollTop and
		// smooth-scrolls to position 0.
		this.scrollToTopView.setOnClickListener(view -> onScrollTopClick(view));
		this.pageLoadingView.setOnErrorRefreshClickListener(this);
		this.adapter.setSpanSizeLookup((gridLayoutManager1, position) -> getSpanSize(gridLayoutManager1, position));
		this.adapter.setOnLoadMoreListener(() -> checkLoadMore(), this.recyclerView);
		this.recyclerView.addOnScrollListener(new HomeSearchProductScrollListener(this));
		// A word chosen from a result item makes the host activity run a forced new search with
		// that word.
		this.adapter.setResultListener(word -> searchCorrectWord(word));
	}

	private void onScrollTopClick(View view) {
		this.onReloadData();
	}

	/**
	 * Casts the adapter's data entry at this position to MultipleItem, so every entry in the
	 * adapter's data list must be a MultipleItem.
	 */
	private int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
		MultipleItem multipleItem = (MultipleItem) this.adapter.getData().get(position);
		int spanSize = multipleItem.getSpanSize();
		return spanSize;
	}

	/**
	 * Requests the next page only when four or fewer positions remain after the last visible one.
	 * For example, 40 items with position 36 last visible gives 40 - 36 = 4, which triggers a
	 * request; position 35 gives 5, which does not. requestData's loading flag still drops the
	 * call while a page is in flight.
	 */
	private void checkLoadMore() {
		int dd = this.adapter.getItemCount() - this.gridLayoutManager.findLastVisibleItemPosition();
		if(dd <= 4 && !this.noContent) {
			HashMap<String, Object> params =getSearchParams();
			this.requestData(params);
		}
	}

	private void searchCorrectWord(String word) {
		if (this.getActivity() instanceof HomeSearchProductActivity) {
			((HomeSearchProductActivity) getActivity()).searchForceRefresh(word);
		}
	}

	/**
	 * Returns the host activity's parameter map, or null when the fragment is not hosted by
	 * HomeSearchProductActivity; requestData then returns before setting loading.
	 */
	private HashMap<String, Object> getSearchParams() {
		if (this.getActivity() instanceof HomeSearchProductActivity) {
			return ((HomeSearchProductActivity) getActivity()).getSearchParams();
		}
		return null;
	}

	private String getKeyword() {
		if (this.getActivity() instanceof HomeSearchProductActivity) {
			return ((HomeSearchProductActivity)getActivity()).getKeyword();
		}
		return null;
	}

	/**
	 * Clearing both callback fields makes any reply still in flight fail its identity check and be
	 * ignored. Resetting loading lets this first-page request go out even if an earlier one never
	 * answered.
	 */
	@Override
	public final void lazyLoad() {
		this.pageIndex = 1;
		this.loading = false;
		this.searchCallback = null;
		this.categoryCallback = null;
		this.keyword = this.getKeyword();
		requestData(getSearchParams());
	}

    /**
     * Single-flight guard: while a request is outstanding, later calls (scroll-triggered
     * load-more, error refresh) are dropped, not queued; lazyLoad replaces the callbacks so the
     * outstanding reply is ignored and a new request is sent. The flag is cleared in each
     * callback's onStart, onError and onAlert, so a missing callback would block all further
     * loading.
     */
    private void requestData(HashMap<String, Object> params) {
    	if (this.loading) return;
        if (params == null) {
        	return;
        }
		this.loading = true;
        // The current page number is put into the parameter map just before each call, so the same
        // map carries whichever page is being fetched.
        params.put("page", this.pageIndex);

		// An empty or null keyword routes the request to the category API; otherwise it goes to
		// keyword search.
		if (!this.isKeywordSearch()) {
			if (this.categoryCallback == null) {
				this.categoryCallback = new CategoryResultCallback();
			}
			CategoryApi.loadFilterOrder(params, this.categoryCallback);
		}else {
			// The enlarge title may be added once per search, so first-page requests reset its
			// stage to 0.
			if (this.pageIndex == 1) {
				this.enlargeStage = 0;
			}
			// A callback is created only when the field is null, so the same instance serves every
			// page until lazyLoad clears it.
			if (this.searchCallback == null) {
				this.searchCallback = new SearchResultCallback();
			}
			HotWordsApi.searchItems(params, this.searchCallback, false);
		}
    }

    /**
     * Retries with the current pageIndex. After a first-page failure it is still 1, so the reply
     * rebuilds the whole list.
     */
    @Override
    public void onErrorRefreshClick() {
        requestData(this.getSearchParams());
    }

	public final void setFilterView(HomeSearchCategoryFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	public final void onReloadData() {
		this.pendingScrollTop = true;
		this.recyclerView.smoothScrollToPosition(0);
	}

	/**
	 * When no activity is attached, the keyword and parameters come from the fragment arguments
	 * "keyword" and "searchParams" instead of the activity.
	 */
	@Override
	public final void onVisible() {
		super.onVisible();
		HashMap<String, Object> params = null;
		if (this.getActivity() == null) {
			this.keyword = this.getArguments().getString("keyword");
			params = (HashMap<String, Object>) this.getArguments().getSerializable("searchParams");
		}else {
			params = this.getSearchParams();
			this.keyword = this.getKeyword();
		}
		// The page name and its parameters follow the mode: a keyword search reports count and
		// keyword, and a category reports the c_id and c_type values from the parameters.
		Analytics.renamePage(this, getPageName(), this.uuid);
		if (isKeywordSearch()) {
			Analytics.addPageParamByName("Page_ProductSearchResult", "count", this.totalCount, this.uuid);
			Analytics.addPageParamByName("Page_ProductSearchResult", "keyword", this.keyword, this.uuid);
		}else {
			Analytics.addPageParamByName("Page_CategoryDetail", "id", params.get("c_id"), this.uuid);
			Analytics.addPageParamByName("Page_CategoryDetail", "type", params.get("c_type"), this.uuid);
		}
	}

	@Override
	public final void onInvisible() {
		super.onInvisible();
		if (this.getActivity() == null) {
			this.keyword = this.getArguments().getString("keyword");
		}
		Analytics.pausePageByName(this.getPageName(), this.uuid);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Nothing is reported while the fragment is not the one marked visible to the user.
		if (!this.getUserVisibleHint()) return;

		HashMap<String, Object> params = this.getSearchParams();
		this.keyword = this.getKeyword();
		Analytics.renamePage(this, getPageName(), this.uuid);
		if (isKeywordSearch()) {
			Analytics.addPageParamByName("Page_ProductSearchResult", "count", this.totalCount, this.uuid);
			Analytics.addPageParamByName("Page_ProductSearchResult", "keyword", this.keyword, this.uuid);
		}else {
			Analytics.addPageParamByName("Page_CategoryDetail", "id", params.get("c_id"), this.uuid);
			Analytics.addPageParamByName("Page_CategoryDetail", "type", params.get("c_type"), this.uuid);
		}
	}

	/**
	 * Handles keyword-search pages. The first page rebuilds the filter bar, header, banner and
	 * list; later pages append items, and enlarge (extended-word) results continue paging after
	 * the direct results run out.
	 */
	public final class SearchResultCallback extends ResponseCallback<CategoryDto> {
		@Override
		public final void onSuccess(BaseDTO dto) {
			// Replies to a callback that lazyLoad has replaced are dropped.
			if (this != HomeSearchProductFragment.this.searchCallback) return;
			HomeSearchProductFragment.this.pageLoadingView.showContent();
			CategoryDto response = (CategoryDto) dto;

			if (isKeywordSearch()) {
				HomeSearchProductFragment.this.totalCount = response != null && response.content != null ? response.content.total : 0;
				Analytics.addPageParamByName("Page_ProductSearchResult", "count", HomeSearchProductFragment.this.totalCount, HomeSearchProductFragment.this.uuid);

				MYBISearchInfo searchInfo = response != null && response.content != null? response.content.search_info : null;
				EventTracker.onEventPageChanged(HomeSearchProductFragment.this.pageIndex, searchInfo);
			}

			noResult = response.content == null || ((response.content.showDataList == null || response.content.showDataList.isEmpty())
					&& (response.content.product == null || response.content.product.isEmpty())
					&& (response.content.groupon_list == null || response.content.groupon_list.isEmpty()));

			// 是否有拓词数据
			boolean hasEnlarge = false;
			if (response.content != null && response.content.enlagedata_list != null && !response.content.enlagedata_list.isEmpty()) {
				hasEnlarge = true;
			}
			// Paging continues while enlarge data arrives. For example, empty showDataList,
			// product and groupon_list with five enlarge items gives noResult true but noContent
			// false.
			HomeSearchProductFragment.this.noContent = noResult && !hasEnlarge;
			if(HomeSearchProductFragment.this.pageIndex == 1) {
				ArrayList<CategoryDto.FilterButtonValue> filterValues = null;
				if(response != null) {
					filterValues = response.getFilterArray();
				}else {
					filterValues = new ArrayList<>();
				}
				// When the reply has filter buttons, the app bar is expanded and the filter view
				// is shown and refilled; otherwise the filter view is hidden.
				if(!filterValues.isEmpty()) {
					if (getActivity() instanceof HomeSearchProductActivity) {
						((HomeSearchProductActivity) getActivity()).expandAppBar();
					}

					filterView.setVisibleBaseChild(View.VISIBLE);
					filterView.updateFilterValues(filterValues);
				}else if(HomeSearchProductFragment.this.pageIndex == 1) {
					filterView.setVisibleBaseChild(View.GONE);
				}

				// The list is reset to the top, the load-more footer is restored, and items and
				// spacing cache are cleared before the first-page items are added.
				HomeSearchProductFragment.this.recyclerView.scrollToPosition(0);
				HomeSearchProductFragment.this.loadMoreView.setLoadMoreEndGone(false);
				HomeSearchProductFragment.this.adapter.clearItems();
				HomeSearchProductFragment.this.itemDecoration.clearCache();

				if (getActivity() instanceof HomeSearchProductActivity) {
					((HomeSearchProductActivity) getActivity()).updateTopBanner(response.content.bannerInfo);
					// The header is hidden only when there is no result and no filter button is
					// selected, so a filter that led to an empty result stays reachable.
					if (HomeSearchProductFragment.this.noResult && !filterView.hasSelectedButton()) {
						setHeaderVisible(false);
					}else {
						setHeaderVisible(true);
					}
				}

				// Brand filter, category filter and correction-tip items are added in this order,
				// ahead of any product items.
				if(response.content.item_brand_info_list != null && !response.content.item_brand_info_list.isEmpty()) {
					HomeSearchProductFragment.this.adapter.addBrandFilterItem(response.content.item_brand_info_list);
				}
				if (response.content.category_condition_ext != null && !response.content.category_condition_ext.isEmpty()) {
					HomeSearchProductFragment.this.adapter.addCategoryFilterItem(response.content.category_condition_ext);
				}
				if (response.content.correct_tips != null && response.content.correct_tips.tips_data != null) {
					HomeSearchProductFragment.this.adapter.addCorrectTipsItem(response.content.correct_tips);
				}
				// An empty first page with no enlarge data builds a final page and returns before
				// pageIndex is incremented. loadMoreEnd gets false when recommended products
				// follow and true when they do not.
				if (HomeSearchProductFragment.this.noResult && !hasEnlarge) {
					// 没有搜索到结果，为用户展示联想个性化关键词
					if(response.content.correct_words != null && !response.content.correct_words.isEmpty()) {
						adapter.addAssociateItem(response.content.correct_words);
						// 展示推荐商品
						if (response.content.recommendProduct != null && !response.content.recommendProduct.isEmpty()) {
							adapter.addRecommendItem();
							adapter.addProductItems(response.content.recommendProduct);
							adapter.loadMoreEnd(false);
						}else {
							adapter.loadMoreEnd(true);
						}
					}else {
						// 没有联想个性化关键词，展示推荐商品
						if (response.content.recommendProduct != null && !response.content.recommendProduct.isEmpty()) {
							// A correct_tips object without tips_data suppresses the empty-state
							// item; a null correct_tips, or one with tips_data, lets it show.
							if (response.content.correct_tips == null || response.content.correct_tips.tips_data != null) {
								adapter.addEmptyItem(response.content.description);
							}
							adapter.addRecommendItem();
							adapter.addProductItems(response.content.recommendProduct);
							adapter.loadMoreEnd(false);
						}else {
							adapter.addEmptyItem(response.content.description);
							adapter.loadMoreEnd(true);
						}
					}
					adapter.notifyDataSetChanged();
					return;
				}
			}

			// Reached on later pages, or on a first page that has content. With neither results
			// nor enlarge data, paging simply ends.
			if (HomeSearchProductFragment.this.noResult && !hasEnlarge) {
				HomeSearchProductFragment.this.adapter.loadMoreEnd(false);
			}else {
				if (!HomeSearchProductFragment.this.noResult) {
					HomeSearchProductFragment.this.adapter.addItemsWithQuery(response.content.showDataList, response.content.queryItem);
				}

				if (hasEnlarge) {
					// 添加队列标题
					if (enlargeStage == 0) {
						enlargeStage = 1;
						String enlargedata_title = response.content.enlarge_title;//拓词标题
						if(!TextUtils.isEmpty(enlargedata_title)) {
							//添加一个header
							HomeSearchProductFragment.this.adapter.getData().add(new MultipleItem(13, new CategoryDto.EnlagedataTitle(enlargedata_title), 2));
						}
					}
					HomeSearchProductFragment.this.adapter.addItemsWithQuery(response.content.enlagedata_list,null);
				}

				// Associated words are shown only on the first page.
				if(response.content.correct_words != null && !response.content.correct_words.isEmpty() && HomeSearchProductFragment.this.pageIndex == 1) {
					HomeSearchProductFragment.this.adapter.addAssociateItem(response.content.correct_words);
				}

				// Recommended products close the list. Without them pageIndex advances and
				// loadMoreComplete allows the next fetch; for example, page 1 with results and no
				// recommendations leaves pageIndex at 2.
				if (response.content.recommendProduct != null && !response.content.recommendProduct.isEmpty()) {
					// 展示推荐商品
					adapter.addRecommendItem();
					adapter.addProductItems(response.content.recommendProduct);
					adapter.loadMoreEnd(false);
				}else {
					HomeSearchProductFragment.this.pageIndex ++;
					HomeSearchProductFragment.this.adapter.loadMoreComplete();
				}
			}

			HomeSearchProductFragment.this.adapter.notifyDataSetChanged();
		};

		@Override
		public final void onStart() {
			// Besides clearing the loading flag, this dismisses the host activity's progress
			// overlay when it is a BaseActivity.
			if (this != HomeSearchProductFragment.this.searchCallback) return;
			HomeSearchProductFragment.this.loading = false;
			if (HomeSearchProductFragment.this.getActivity() instanceof BaseActivity) {
				((BaseActivity) HomeSearchProductFragment.this.getActivity()).dismissProgressLoading();
			}
		};

		@Override
		public final void onError(VolleyError error) {
			if (this != HomeSearchProductFragment.this.searchCallback) return;
			HomeSearchProductFragment.this.loading = false;
			// A failed first page empties the list, hides the header, banner and scroll-to-top
			// button, and shows the network-error view, whose refresh calls onErrorRefreshClick. A
			// failed later page marks load-more as failed instead, and pageIndex is left unchanged
			// so the retry fetches the same page.
			if(HomeSearchProductFragment.this.pageIndex == 1) {
				HomeSearchProductFragment.this.adapter.clearItems();
				setHeaderVisible(false);
				if (getActivity() instanceof HomeSearchProductActivity) {
					((HomeSearchProductActivity) getActivity()).updateTopBanner((MYBannerInfo)null);
				}
				HomeSearchProductFragment.this.scrollToTopView.setVisibility(View.GONE);
				HomeSearchProductFragment.this.pageLoadingView.showNetworkError();
			}else {
				HomeSearchProductFragment.this.adapter.loadMoreFail();
				super.onError(error);
			}
		};

		@Override
		public final void onAlert(BaseDTO dto) {
			// A server alert gets the same first-page and later-page handling as a network error.
			if (this != HomeSearchProductFragment.this.searchCallback) return;
			HomeSearchProductFragment.this.loading = false;
			if(HomeSearchProductFragment.this.pageIndex == 1) {
				HomeSearchProductFragment.this.adapter.clearItems();
				setHeaderVisible(false);
				if (getActivity() instanceof HomeSearchProductActivity) {
					((HomeSearchProductActivity) getActivity()).updateTopBanner((MYBannerInfo)null);
				}
				HomeSearchProductFragment.this.scrollToTopView.setVisibility(View.GONE);
				HomeSearchProductFragment.this.pageLoadingView.showNetworkError();
			}else {
				HomeSearchProductFragment.this.adapter.loadMoreFail();
				super.onAlert(dto);
			}
		};

	}

	/**
	 * Handles category-listing pages. It has no enlarge data or result flag, and groupon_list
	 * plays no part in deciding emptiness.
	 */
	public final class CategoryResultCallback extends ResponseCallback<CategoryDto> {
		@Override
		public final void onSuccess(BaseDTO dto) {
			if (this != HomeSearchProductFragment.this.categoryCallback) return;
			HomeSearchProductFragment.this.pageLoadingView.showContent();
			CategoryDto response = (CategoryDto) dto;

			// Unlike the search callback, this checks only showDataList and product.
			HomeSearchProductFragment.this.noContent = response.content == null || ((response.content.showDataList == null || response.content.showDataList.isEmpty())
					&& (response.content.product == null || response.content.product.isEmpty()));

			boolean nocontent = HomeSearchProductFragment.this.noContent;
			if(HomeSearchProductFragment.this.pageIndex == 1) {
				ArrayList<CategoryDto.FilterButtonValue> filterValues = null;
				if(response != null) {
					filterValues = response.getFilterArray();
				}else {
					filterValues = new ArrayList<>();
				}
				if(!filterValues.isEmpty()) {
					if (getActivity() instanceof HomeSearchProductActivity) {
						((HomeSearchProductActivity) getActivity()).expandAppBar();
					}
					filterView.setVisibleBaseChild(View.VISIBLE);
					filterView.updateFilterValues(filterValues);
				}else if(HomeSearchProductFragment.this.pageIndex == 1) {
					filterView.setVisibleBaseChild(View.GONE);
				}

				HomeSearchProductFragment.this.itemDecoration.clearCache();
				HomeSearchProductFragment.this.recyclerView.scrollToPosition(0);
				HomeSearchProductFragment.this.loadMoreView.setLoadMoreEndGone(false);
				HomeSearchProductFragment.this.adapter.clearItems();

				if (getActivity() instanceof HomeSearchProductActivity) {
					((HomeSearchProductActivity) getActivity()).updateTopBanner(response.content.bannerInfo);
					// The header is hidden only for an empty page with no filter button selected.
					if (nocontent && !filterView.hasSelectedButton()) {
						setHeaderVisible(false);
					}else {
						setHeaderVisible(true);
					}
				}

				// An empty first page always shows the empty-state item and adds recommended
				// products when there are any, then returns without advancing pageIndex.
				if (nocontent) {
					if (response.content.recommendProduct != null && !response.content.recommendProduct.isEmpty()) {
						HomeSearchProductFragment.this.adapter.addEmptyItem(response.content.description);
						adapter.addRecommendItem();
						adapter.addProductItems(response.content.recommendProduct);
						adapter.loadMoreEnd(false);
					}else {
						adapter.addEmptyItem(response.content.description);
						adapter.loadMoreEnd(true);
					}
					adapter.notifyDataSetChanged();
					return;
				}
			}

			if(nocontent) {
				HomeSearchProductFragment.this.adapter.loadMoreEnd(false);
			}else {
				HomeSearchProductFragment.this.adapter.addItemsWithQuery(response.content.showDataList, response.content.queryItem);
				// Recommendations end paging only on page 1. On a later page that has
				// recommendations, pageIndex still advances and nothing is added from them.
				if (response.content.recommendProduct != null && !response.content.recommendProduct.isEmpty() && HomeSearchProductFragment.this.pageIndex == 1) {
					adapter.addRecommendItem();
					adapter.addProductItems(response.content.recommendProduct);
					adapter.loadMoreEnd(false);
				}else {
					HomeSearchProductFragment.this.pageIndex ++;
					HomeSearchProductFragment.this.adapter.loadMoreComplete();
				}
			}
			HomeSearchProductFragment.this.adapter.notifyDataSetChanged();
		};

		@Override
		public final void onStart() {
			// The base onStart runs before the identity check, so it also runs for a replaced
			// callback.
			super.onStart();
			if (this != HomeSearchProductFragment.this.categoryCallback) return;
			HomeSearchProductFragment.this.loading = false;
			if (HomeSearchProductFragment.this.getActivity() instanceof BaseActivity) {
				((BaseActivity) HomeSearchProductFragment.this.getActivity()).dismissProgressLoading();
			}
		}

		@Override
		public final void onError(VolleyError error) {
			// First-page errors leave the same empty error state as in search mode; later pages
			// mark load-more as failed.
			if (this != HomeSearchProductFragment.this.categoryCallback) return;
			super.onError(error);
			HomeSearchProductFragment.this.loading = false;
			if(HomeSearchProductFragment.this.pageIndex == 1) {
				HomeSearchProductFragment.this.adapter.clearItems();
				setHeaderVisible(false);
				if (getActivity() instanceof HomeSearchProductActivity) {
					((HomeSearchProductActivity) getActivity()).updateTopBanner((MYBannerInfo)null);
				}
				HomeSearchProductFragment.this.scrollToTopView.setVisibility(View.GONE);
				HomeSearchProductFragment.this.pageLoadingView.showNetworkError();
			}else {
				HomeSearchProductFragment.this.adapter.loadMoreFail();
				super.onError(error);
			}
		}

		@Override
		public final void onAlert(BaseDTO dto) {
			if (this != HomeSearchProductFragment.this.categoryCallback) return;
			super.onAlert(dto);
			HomeSearchProductFragment.this.loading = false;
			if(HomeSearchProductFragment.this.pageIndex == 1) {
				HomeSearchProductFragment.this.adapter.clearItems();
				setHeaderVisible(false);
				if (getActivity() instanceof HomeSearchProductActivity) {
					((HomeSearchProductActivity) getActivity()).updateTopBanner((MYBannerInfo)null);
				}
				HomeSearchProductFragment.this.scrollToTopView.setVisibility(View.GONE);
				HomeSearchProductFragment.this.pageLoadingView.showNetworkError();
			}else {
				HomeSearchProductFragment.this.adapter.loadMoreFail();
				super.onAlert(dto);
			}
		}

	}

    /**
     * The mode is decided from the cached keyword, which lazyLoad, onVisible and onResume refresh.
     */
    private boolean isKeywordSearch() {
    	return !TextUtils.isEmpty(HomeSearchProductFragment.this.keyword);
    }

    private String getPageName() {
    	if(isKeywordSearch()) {
    		return "Page_ProductSearchResult";
    	}
    	return "Page_CategoryDetail";
    }

    /**
     * Does nothing unless the fragment is hosted by HomeSearchProductActivity.
     */
    private void setHeaderVisible(boolean bVisible) {
      if (getActivity() instanceof HomeSearchProductActivity) {
          ((HomeSearchProductActivity) getActivity()).setCategoryFilterVisible(bVisible);
      }
    }

    View scrollToTopView;
    GridLayoutManager gridLayoutManager;
    /**
     * 0 means the enlarge title has not been added for the current search yet; 1 means it has.
     */
    private int enlargeStage;
    /**
     * Set by onReloadData just before the smooth scroll to the top.
     */
    boolean pendingScrollTop;

    /**
     * Callback contract that passes a corrected search word.
     */
    public interface OnCorrectTipsClickListener {
        void onCorrectTipsClick(String correctword);
    }
}
