/*
 * Drives the category screen: a list of top-level categories and a second list showing the
 * selected category's children. lazyLoad builds both adapters and loads the top list. Each
 * selection installs a new CategoryLoadCallback on secondAdapter. Its request is parsed by
 * SecondCategoryLoader into banner, title and three-per-row items, and the ranking list is saved
 * into rankRecommendList. After a load, four ranking entries at a time are appended through
 * extraItems, which CategoryListAdapter serves after the loaded rows. Callbacks compare themselves
 * with secondAdapter.getLoader() so that results from a replaced selection change nothing.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.cache.CategoryCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategorySecondDto;
import com.mia.miababy.dto.CategoryTopDto;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.home.CategoryItemBannerView;
import com.mia.miababy.module.category.home.CategoryItemSecondaryRowView;
import com.mia.miababy.module.category.home.CategoryItemSectionTitleView;
import com.mia.miababy.module.category.home.CategoryItemToplistRefreshView;
import com.mia.miababy.module.category.home.CategoryItemToplistView;
import com.mia.miababy.module.category.home.data.CategoryEmpty;
import com.mia.miababy.module.category.home.data.CategoryPageInfo;
import com.mia.miababy.module.category.home.data.CategoryPair;
import com.mia.miababy.module.category.home.data.CategoryTitlePair;
import com.mia.miababy.module.search.SearchEntryView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends BaseFragment implements View.OnClickListener, CategoryTopView.OnTopCategorySelectedListener {

	PageLoadingView topPageView;
	RequestAdapter topAdapter;
	private PullToRefreshListView secondList;
	private PageLoadingView secondPageView;

	private ListView topList;
	private CategoryListAdapter secondAdapter;
	private MYCategory selectedCategory;
	private ArrayList<MYProductTopListInfo> rankRecommendList;
	/**
	 * Zero-based page of rankRecommendList currently copied into extraItems, at four entries per
	 * page.
	 */
	private int pageIndex;
	private View headerBackButton;
	private SearchEntryView searchEntry;
	/**
	 * Rows shown after the loaded second-level data: a title, up to four ranking entries and, when
	 * there are more than four, a refresh row.
	 */
	private ArrayList<MYData> extraItems = new ArrayList<MYData>();

	/**
	 * Defaults to true; onCreate overrides it from the is_in_tab_host argument, and lazyLoad hides
	 * the back button when it is true.
	 */
	private boolean isInTabHost = true;

	/**
	 * Creates a standalone instance whose back button is shown.
	 */
	public static CategoryFragment newInstance() {
		CategoryFragment fragment = new CategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_in_tab_host", false);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Creates the instance used inside a tab host, where the back button is hidden.
	 */
	public static CategoryFragment newTabHostInstance() {
		CategoryFragment fragment = new CategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_in_tab_host", true);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		// Without arguments, the field keeps its true default.
		isInTabHost = bundle != null ? bundle.getBoolean("is_in_tab_host", isInTabHost) : isInTabHost;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.category;
	}

	@Override
	public final void initView(View contentView) {
		this.topPageView = (PageLoadingView) contentView.findViewById(R.id.page_view);
		// The top loading view wraps the whole content, so a top-list failure covers the entire
		// screen.
		this.topPageView.setContentView(contentView.findViewById(R.id.content));
		this.topList = (ListView) contentView.findViewById(R.id.top_list);

		this.secondPageView = (PageLoadingView) contentView.findViewById(R.id.page_view_second);
		this.secondList = (PullToRefreshListView) contentView.findViewById(R.id.second_list);
		// The second loading view wraps only the second list, so its states do not affect the top
		// list.
		this.secondPageView.setContentView(this.secondList);

		this.topPageView.setEmptyText(R.string.category_top_empty);
		this.secondPageView.setEmptyText(R.string.category_second_empty);

		this.headerBackButton = contentView.findViewById(R.id.category_header_back_btn);
		this.searchEntry = (SearchEntryView) contentView.findViewById(R.id.category_search_entry);

		View navigationView = contentView.findViewById(R.id.category_top_navigation);
		// Shifts the navigation bar so it does not sit under the status bar.
		StatusBarUtils.adjustViewForStatusBar(getActivity(), navigationView);
	}

	@Override
	public final void initData() {
		// Subscribes this fragment to refresh events from both loading views.
		this.topPageView.subscribeRefreshEvent(this);
		this.secondPageView.subscribeRefreshEvent(this);

		this.headerBackButton.setOnClickListener(this);
		this.searchEntry.setOnClickListener(this);
	}

	@Override
	public final void lazyLoad() {
		// Adapters are created here, so loading starts only when lazyLoad runs. The top list's
		// items come from loadCallback and are drawn by pageListener.
		this.topAdapter = new RequestAdapter(loadCallback, pageListener);
		this.topList.setAdapter(topAdapter);

        // Starts with no loader; onCategorySelected supplies one for each chosen top category.
        this.secondAdapter = new CategoryListAdapter(new CategoryViewFactory());
		this.secondList.setAdapter(this.secondAdapter);

		this.headerBackButton.setVisibility(this.isInTabHost? View.GONE : View.VISIBLE);

		// Only the top list is requested here; the second list stays empty until a category is
		// selected.
		this.topAdapter.refresh();
		this.searchEntry.loadHotWords();
	}

	/**
	 * Builds or reuses a CategoryTopView for each top category, and routes its clicks back to
	 * onCategorySelected.
	 */
	private RequestAdapter.ItemViewFactory pageListener = new RequestAdapter.ItemViewFactory() {
		@Override
		public View getView(MYData object, int position, boolean cacheLayout, boolean cacheValue, View reuseView, ViewGroup parent) {
			CategoryTopView view = ((CategoryTopView) reuseView);
			if (view == null) {
				view = new CategoryTopView(parent.getContext());
			}
			view.setOnTopCategorySelectedChangeListener(CategoryFragment.this);
			view.bind((MYCategory) object, position);
			return view;
		}
	};

	/**
	 * Rebuilds extraItems for one page: a title, then rankRecommendList[from, to), then a refresh
	 * row if the list spans more than one page. Example: 10 entries on page 2 give from 8 and to
	 * 10, so two entries plus the refresh row. This expects rankRecommendList to be set and
	 * pageIndex*4 to be within its size, or subList throws.
	 */
	private void fillTopPage(int pageIndex){
		this.extraItems.clear();
		this.extraItems.add(new CategoryTitlePair(getString(R.string.category_top_list_title), null));
		int from = pageIndex * 4;
		int to = Math.min(from + 4, this.rankRecommendList.size());
		this.extraItems.addAll(this.rankRecommendList.subList(from, to));
		if (this.rankRecommendList.size() > 4) this.extraItems.add(new CategoryEmpty());
	}

	/**
	 * Retries whatever is showing. With no second loader (nothing selected yet) it reloads the top
	 * list; otherwise it reloads the current category's children. Hot words reload either way.
	 */
	public void onEventErrorRefresh() {
		if (this.secondAdapter.getLoader() == null){
			this.topAdapter.refresh();
		}else {
			this.secondAdapter.refresh();
		}
		this.searchEntry.loadHotWords();
	}

	/**
	 * Supplies and holds the top categories; onCategorySelected walks its array to mark the
	 * selection.
	 */
	private RequestAdapter.ListLoadCallback loadCallback = new CategoryTopCallback(this);

	/**
	 * Caches each top-category answer before returning its category list to the adapter.
	 */
	final class TopCategoryLoader extends RequestAdapter.ResponseCallback {

		TopCategoryLoader(RequestAdapter.PageRequest request) {
			super(request);
		}

		@Override
		protected final ArrayList parseResponse(BaseDTO dto) {
			CategoryTopDto topDto = (CategoryTopDto) dto;
			CategoryCache.saveCategoryTop(topDto);
			return topDto.content.categorys;
		}
	}

	/**
	 * Turns a second-level category answer into list items for secondAdapter, and records the
	 * answer's ranking list.
	 */
	private final class SecondCategoryLoader extends RequestAdapter.ResponseCallback {

		private boolean saveToCache;
		/**
		 * The callback that issued this request; the ranking list is kept only while that callback
		 * is still the adapter's loader.
		 */
		private CategoryLoadCallback owner;

		SecondCategoryLoader(RequestAdapter.PageRequest request, boolean saveToCache) {
			super(request);
			this.saveToCache = saveToCache;
		}

		@Override
		protected final ArrayList parseResponse(BaseDTO dto) {
			CategorySecondDto categorySecondDto = (CategorySecondDto) dto;
			// An answer without content reads as one with an empty content: no rows, no top list.
			if (categorySecondDto != null && categorySecondDto.content == null) categorySecondDto.content = new CategorySecondDto.CategorySecondContent();
			// Only loads made with saveToCache write the cache; showError of a fromCache callback
			// reads it back.
			if (categorySecondDto != null && this.saveToCache) {
				CategoryCache.saveCategorySecond(categorySecondDto);
			}
			// Skips the ranking list of a replaced request, so a late answer cannot overwrite the
			// one for the shown category.
			if (secondAdapter.getLoader() == this.owner) {
				CategoryFragment.this.rankRecommendList = categorySecondDto.content.rank_recommend_list;
			}

            // Rows are flagged as refreshing when the selected category is a recommendation
            // category.
            boolean isRefreshing = selectedCategory != null && selectedCategory.isRecCategory();

			List<CategoryContentInfo> sonCategoryList = categorySecondDto.content.son_category;
			// Returns null, not an empty list, when the answer has no child sections.
			if (sonCategoryList == null || sonCategoryList.isEmpty()) return null;

			ArrayList<MYData> categories = new ArrayList<MYData>();

			for (CategoryContentInfo contentInfo : sonCategoryList) {
				// A banner section with categories becomes one CategoryPair built from its first
				// category. Any other section becomes a title followed by rows of up to three
				// categories.
				if (contentInfo.isBanner() && contentInfo.categorys != null && !contentInfo.categorys.isEmpty()) {
					MYCategory category = contentInfo.categorys.get(0);
					categories.add(new CategoryPair(category.banner_image, category.url));
				} else {
					categories.add(new CategoryTitlePair(contentInfo.title, contentInfo.url));
					if (contentInfo.categorys != null) {
						// Ceiling division: 7 categories give (7+2)/3 = 3 rows, holding 3, 3 and
						// 1.
						int lines = (contentInfo.categorys.size() + 3 - 1) / 3;
						for (int i = 0; i < lines; i++) {
							int from = i * 3;
							int to = Math.min(from + 3, contentInfo.categorys.size());
							CategoryPageInfo pageInfo = new CategoryPageInfo();
							// The brand flag is stored as loaded, which later selects view type 3
							// instead of 2.
							pageInfo.loaded = contentInfo.isBrand();
                            pageInfo.refreshing = isRefreshing;
							// total holds the row's index within its section, not a count.
							pageInfo.total = i;
							// subList is a view backed by contentInfo.categorys, not a copy.
							pageInfo.categories = contentInfo.categorys.subList(from, to);
							categories.add(pageInfo);
						}

                    }
				}
			}

			return categories;
		}
	}

	@Override
	public final void onCategorySelected(MYCategory category, int position) {
		// Marks only the clicked category as selected, compared by identity, so the top list
		// repaints with one highlight.
		for (MYData data : this.loadCallback.getArray()) {
			((MYCategory) data).setSelected(data == category);
		}
		this.selectedCategory = category;
		// Drops the previous category's ranking rows so they do not show under the new one while
		// it loads.
		extraItems.clear();

		this.topAdapter.notifyDataSetChanged();

		// Each selection gets a fresh callback, and only position 0 reads and writes the cache.
		// Replacing the loader makes every earlier callback's identity checks fail.
		this.secondAdapter.setLoader(new CategoryLoadCallback(category, position == 0));
		// Reattaches the adapter so the list redraws from the new loader.
		this.secondList.setAdapter(this.secondAdapter);
		this.topList.smoothScrollToPositionFromTop(position, 0);

		// A fresh callback holds no data, so this normally starts a request; content is shown
		// directly only if the adapter already has items.
		if (this.secondAdapter.isEmpty()) {
			this.secondAdapter.refresh();
		} else {
			this.secondPageView.showContent();
		}
	}

	/**
	 * Loads one top category's children into secondAdapter. Every UI step first checks that this
	 * callback is still the adapter's loader.
	 */
	private final class CategoryLoadCallback extends RequestAdapter.ListLoadCallback {

		private String categoryId;
		private boolean fromCache;
        private boolean isRecCategory;

		CategoryLoadCallback(MYCategory category, boolean fromCache) {
			this.categoryId = category.id;
			this.fromCache = fromCache;
            this.isRecCategory = category.isRecCategory();
		}

		@Override
		protected final void showError() {
			// A failure from a replaced callback is ignored.
			if (secondAdapter.getLoader() != this) return;
			ArrayList<CategoryContentInfo> content = CategoryCache.getCategorySecond();
			// A fromCache callback falls back to the cached second-level content when a cache
			// exists; every other failure shows the network error.
			if (this.fromCache && content != null) {
                boolean isRefreshing = selectedCategory != null && selectedCategory.isRecCategory();
				// Builds the same banner, title and row items as
				// SecondCategoryLoader.parseResponse, but from the cached sections.
				ArrayList<MYData> dataList = null;
				ArrayList<CategoryContentInfo> sonCategoryList = content;

				if (sonCategoryList != null && !sonCategoryList.isEmpty()) {
					dataList = new ArrayList<MYData>();
					for (CategoryContentInfo contentInfo : sonCategoryList) {
						if (contentInfo.isBanner() && contentInfo.categorys != null && !contentInfo.categorys.isEmpty()) {
							MYCategory category = contentInfo.categorys.get(0);
							dataList.add(new CategoryPair(category.banner_image, category.url));
						} else {
							dataList.add(new CategoryTitlePair(contentInfo.title, contentInfo.url));
							if (contentInfo.categorys != null) {
								int lines = (contentInfo.categorys.size() + 3 - 1) / 3;
								for (int i = 0; i < lines; i++) {
									int from = i * 3;
									int to = Math.min(from + 3, contentInfo.categorys.size());
									CategoryPageInfo pageInfo = new CategoryPageInfo();
									pageInfo.loaded = contentInfo.isBrand();
                                    pageInfo.refreshing = isRefreshing;
									pageInfo.total = i;
									pageInfo.categories = contentInfo.categorys.subList(from, to);
									dataList.add(pageInfo);
								}
							}
						}
					}
				}
				if (dataList != null) {
					// Appends to the current callback's list, which is this callback.
					secondAdapter.getLoader().getArray().addAll(dataList);
				}
				secondAdapter.notifyDataSetChanged();
				secondPageView.showContent();
			} else {
				secondPageView.showNetworkError();
			}
		}

		@Override
		public final void loadData(RequestAdapter.PageRequest request) {
            // Recommendation categories are posted to one endpoint, and others fetched with GET
            // from another. Both send the id as p_id and are parsed by SecondCategoryLoader.
            if (isRecCategory) {
                SecondCategoryLoader loader = new SecondCategoryLoader(request, this.fromCache);
                loader.owner = this;
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("p_id", this.categoryId);
                BaseApi.postHost("/category/getRecSonCategorys", CategorySecondDto.class, loader, params);
            } else {
                SecondCategoryLoader loader = new SecondCategoryLoader(request, this.fromCache);
                loader.owner = this;
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("p_id", this.categoryId);
                BaseApi.getHost("/category/getSonCategorys/", CategorySecondDto.class, loader, params);
            }
		}

		@Override
		protected final void onStartLoading() {
			secondPageView.showLoading();
		}

		@Override
		protected final void onRequestFinish() {
			// Hides the spinner only for the current loader, so an old request that finishes late
			// cannot hide a newer request's spinner.
			if (secondAdapter.getLoader() == this) {
				secondPageView.hideLoading();
			}
		}

		@Override
		protected final void onDataLoaded(ArrayList<? extends MYData> dataList) {
			// When the fragment is detached there is no screen to update.
			if (getActivity() == null) return;
			if (secondAdapter.getLoader() == this) {
				// isEmpty here is this callback's own loaded data, so content and the empty
				// message are shown exclusively.
				secondPageView.showContent(!this.isEmpty());
				secondPageView.showEmpty(this.isEmpty());
				// Each completed load restarts the ranking list at its first page.
				if (rankRecommendList != null && !rankRecommendList.isEmpty()) {
					pageIndex = 0;
					fillTopPage(0);
				}
				secondAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected final void onLoadMoreDone(ArrayList<? extends MYData> dataList) {
			// Extra pages are handled exactly like a first load.
			this.onDataLoaded(dataList);
		}

		/**
		 * A cancelled load changes nothing on screen.
		 */
		@Override
		public final void onLoadCancel(RequestAdapter.PageRequest pageRequest) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.category_header_back_btn:
				getActivity().finish();
				break;
			case R.id.category_search_entry:
				ActivityLauncher.openProductSearchFilter(getActivity(), searchEntry.getHotWordsInfo(), "from_category");
				break;
			// button1 is the id given to the refresh row (view type 5). It advances to the next
			// ranking page and wraps round; for example, 10 entries give 3 pages, so from page 2
			// the index returns to 0.
			case android.R.id.button1:
				int pages = (rankRecommendList.size() + 4 - 1) / 4;
				pageIndex++;
				pageIndex = pageIndex % pages;
				fillTopPage(pageIndex);
				secondAdapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * Serves the current loader's items followed by extraItems, so the ranking block always sits
	 * after the category rows.
	 */
	private final class CategoryListAdapter extends RequestAdapter {
		@Override
		public final MYData getItem(int position) {
			return getItemAt(position);
		}

		private CategoryListAdapter(RequestAdapter.ItemViewFactory factory) {
			// Starts without a load callback; onCategorySelected installs one with setLoader.
			super(null, factory);
		}

		@Override
		public final int getCount() {
			return super.getCount() + extraItems.size();
		}

		public final MYData getItemAt(int position) {
			// Positions past the loaded data map into the extra top-list items
			int superCount = CategoryFragment.this.secondAdapter.getLoader().getCount();
			// Example: with 12 loaded items, position 13 maps to extraItems[1].
			if (position < superCount){
				return super.getItem(position);
			}else {
				return extraItems.get(position - superCount);
			}
		}
	}

	/**
	 * Creates and binds one of six row views, choosing the type from the item's class.
	 */
	private final class CategoryViewFactory extends RequestAdapter.ItemViewFactory {

		@Override
		public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View reuseView, ViewGroup parent) {
			// The type is read from the item itself, so the view created or reused always matches
			// the cast below.
			int type = this.getItemViewType(position);
			if (reuseView == null) {
				final Context context = parent.getContext();
				switch (type) {
					case 0:
						reuseView = new CategoryItemBannerView(context);
						break;
					case 1:
						reuseView = new CategoryItemSectionTitleView(context);
						break;
					case 2:
						reuseView = new CategoryItemSecondaryRowView(context);
						break;
					case 3:
						reuseView = new CategoryItemSecondaryRowView(context, true);
						break;
					case 4:
						reuseView = new CategoryItemToplistView(context);
						break;
                    case 5:
                        reuseView = new CategoryItemToplistRefreshView(context);
                        break;
				}
			}

			switch (type) {
				case 0:
					((CategoryItemBannerView) reuseView).setData((CategoryPair) data);
					break;
				case 1:
					((CategoryItemSectionTitleView) reuseView).setData((CategoryTitlePair) data);
					break;
				case 2:
				case 3:
					((CategoryItemSecondaryRowView) reuseView).setData((CategoryPageInfo) data);
					break;
				case 4:
					((CategoryItemToplistView) reuseView).setData((MYProductTopListInfo)data);
					break;
                case 5:
                    // The refresh row binds no data; its id is what lets onClick recognise it.
                    reuseView.setId(android.R.id.button1);
                    reuseView.setOnClickListener(CategoryFragment.this);
                    break;
			}
			return reuseView;
		}

		@Override
		public final int getItemViewType(int position) {
			MYData data = secondAdapter.getItemAt(position);
			if (data instanceof CategoryPair) {
				return 0;
			} else if (data instanceof CategoryTitlePair) {
				return 1;
			} else if (data instanceof CategoryPageInfo) {
				// Rows whose loaded flag is set (brand sections) use the second row-view variant.
				return ((CategoryPageInfo) data).loaded ? 3 : 2;
			} else if (data instanceof MYProductTopListInfo) {
				return 4;
			} else if (data instanceof CategoryEmpty) {
                return 5;
            }else {
                // Any other item class falls back to the banner type.
                return 0;
			}
		}

		@Override
		public final int getViewTypeCount() {
			// Must cover every type from 0 to 5 returned by getItemViewType.
			return 6;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hot words are reloaded each time the fragment pauses, as well as on first load and on
		// retry.
		this.searchEntry.loadHotWords();
	}
}
