/*
 * Shows a list of recommended subjects followed by products for the current city and an optional
 * category. The list sits under a city header and, outside cityList mode, a category header, with
 * a floating city bar above it. Two loaders feed one HomeAdapter: the adapter pages from
 * subjectLoader first and switches to productLoader once subjects are done. getCount and getItemAt
 * join both arrays, leaving one extra slot for each loader's header. lazyLoad builds the loaders
 * and the adapter before the first refreshContent, which every city change repeats. City picks
 * come back through onActivityResult and are saved to LocationCache.
 */
package com.mia.miababy.module.virtualservice.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ServiceCategoryApi;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceRecommendProductDTO;
import com.mia.miababy.dto.ServiceRecommendSubjectDTO;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.base.RequestAdapter.ItemViewFactory;
import com.mia.miababy.module.base.RequestAdapter.ListLoadCallback;
import com.mia.miababy.module.base.RequestAdapter.ResponseCallback;
import com.mia.miababy.module.base.RequestAdapter.PageRequest;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServiceHomeFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

	/*============================= views and tools ========================== */
	ServiceHomeCityView headerCityView;
	/**
	 * This copy of the city bar lives in the layout and is made visible when the list ends up
	 * empty or fails, so the city can still be changed.
	 */
	ServiceHomeCityView floatCityView;
	ServiceHomeCategoryView categoryView;
	PageLoadingView loadingView;
	private PullToRefreshListView listView;
	private HomeAdapter adapter;
	
	/*============================== data =================================== */
	protected String categoryId;
	/**
	 * When true, the slogan and category header are hidden, the location and category requests are
	 * skipped, subjects get no header slot, and an empty page is shown when nothing loads.
	 */
	protected boolean cityList;
	/**
	 * Current city. Both loaders read its province_id and city_id, so it must be set, as lazyLoad
	 * does, before any load.
	 */
	MYCity city;
	/**
	 * subjectLoader is created in lazyLoad together with productLoader, so refreshContent,
	 * onRefresh and the adapter must not run before lazyLoad.
	 */
	SubjectLoader subjectLoader;
	SubjectLoader productLoader;
	private TextView emptyText;

	/**
	 * Pulls the subject list out of a subject response for the shared paging code.
	 */
	private static final class SubjectRequest extends ResponseCallback { 
		public SubjectRequest(PageRequest request) { super(request); }
		@Override
		protected final ArrayList parseResponse(BaseDTO dto) {
			return ((ServiceRecommendSubjectDTO) dto).subjects.subjects;
		}
		
	}
	
	/**
	 * Pulls the product list out of a product response.
	 */
	private static final class ProductRequest extends ResponseCallback {
		public ProductRequest(PageRequest request) { super(request); }
		@Override protected final ArrayList parseResponse(BaseDTO dto) {
			return ((ServiceRecommendProductDTO) dto).products.products;
		}
	}
	
    /**
     * Loads subject pages into its own array, which HomeAdapter reads through getItem and
     * getItemCount. ProductLoader inherits every callback here and changes only the request. Each
     * callback checks which loader the adapter is using to decide whether to chain on to products.
     */
    class SubjectLoader extends ListLoadCallback {
    	private boolean headerEnabled;
    	
    	public SubjectLoader() {
    		this(true);
    	}
    	
		public SubjectLoader(boolean headerEnabled) {
			this.headerEnabled = headerEnabled;
		}
		
		public final boolean isHeaderEnabled() { return this.headerEnabled; }
		
		/**
		 * HomeAdapter subtracts this from a position, so the first row maps to index -1 and
		 * getItem returns null for it. With 3 subjects and the header on, positions 0 to 3 map to
		 * indexes -1 to 2.
		 */
		public final int headerOffset() { return isHeaderEnabled() ? 1 : 0; }
		/**
		 * Out-of-range indexes, including the -1 header slot, give null rather than throwing.
		 */
		final MYData getItem(int index) { return index >= 0 && index < getArray().size() ? getArray().get(index) : null; }
		
		public final int getItemCount() { 
			int count = super.getCount();
			// The header slot is counted only when there are items, so an empty loader adds no
			// rows at all.
			return count != 0 && this.headerEnabled ? count + 1 : count;
		}

		/**
		 * load subject data
		 */
		@Override
		public void loadData(PageRequest request) {
			// A null category is sent as "0", and every page asks for 20 items.
			String categoryId = ServiceHomeFragment.this.categoryId;
			MYCity city = ServiceHomeFragment.this.city;
			int page = getPage();
			SubjectRequest listener = new SubjectRequest(request);
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("category_id", categoryId == null ? "0" : categoryId);
			param.put("province_id", city.province_id);
			param.put("city_id", city.city_id);
			param.put("page", page);
			param.put("count", 20);
			BaseApi.getHost("/v_subject/getsubjects/", ServiceRecommendSubjectDTO.class, listener, param);
		}

		@Override
		public void loadMore(PageRequest request) { loadData(request); }
		
		/**
		 * success to get subject datas
		 * only after this, we will request the product datas
		 */
		@Override
		protected final void onDataLoaded(ArrayList<? extends MYData> result) {
			// The fragment is detached, so there are no views to update and no chaining happens.
			if(getActivity() == null) return;
			// Subjects arrived while the adapter still reads subjects, so they are shown if any
			// came. Otherwise products have finished: in cityList mode the page switches to empty
			// or content depending on whether the adapter has rows.
			if(adapter.getLoader() == subjectLoader) {
				if(!isEmpty()) {
					loadingView.showContent();
					adapter.notifyDataSetChanged();
				}
			}
			else {
				if(cityList) {
					loadingView.showEmpty(adapter.isEmpty());
					loadingView.showContent(!adapter.isEmpty());
					if(adapter.isEmpty()) floatCityView.setVisibility(View.VISIBLE);
				}
				else {
					loadingView.showContent();
				}
			}
			// Once the subject page is handled, the adapter switches to products and loads them,
			// so products always follow subjects. When this runs on the product loader, the check
			// fails and nothing chains.
			if(adapter.getLoader() == subjectLoader) {
				adapter.setLoader(productLoader);
				adapter.loadData();
			}
		}
		
		/**
		 * A pull-to-refresh result goes through the same path as a first load, so it also chains
		 * on to products.
		 */
		protected final void onRefreshSuccess(ArrayList<? extends MYData> result) { onDataLoaded(result); }
		
		@Override 
		protected final void onLoadMoreDone(ArrayList<? extends MYData> result) {
			if(getActivity() == null) return;
			// adapter
			adapter.notifyDataSetChanged();
			// next
			if(adapter.getLoader() == subjectLoader && isNoMoreData()) {
				adapter.setLoader(productLoader);
				adapter.loadMore();
			}
		}
		
		@Override
		protected final void onRequestFinish() { listView.onRefreshComplete(); }

		@Override
		protected final void showError() { 
			// The full-page network error and floating city bar appear only when nothing is
			// listed; otherwise a toast keeps the loaded rows on screen.
			if(adapter.isEmpty()) {
				floatCityView.setVisibility(View.VISIBLE);
				loadingView.showNetworkError();
			}
			else AppUtils.showToast(R.string.netwrok_error_hint);
		}
		
		@Override
		protected final void onRequestError(BaseDTO dto) {
			// The server's alert text becomes the empty-page message when the list is empty, and a
			// toast otherwise.
			if(adapter.isEmpty()) {
				emptyText.setText(dto.alert);
				loadingView.showEmpty();
			} else {
				AppUtils.showToast(dto.alert);
			}
		}
		
    }
    
    /** 
     * load product data
     */
    private final class ProductLoader extends SubjectLoader {

		/**
		 * Built with the no-argument constructor, so products always get a header slot. Only the
		 * endpoint and response parsing differ from subjects.
		 */
		@Override
		public final void loadData(PageRequest request) {
			String categoryId = ServiceHomeFragment.this.categoryId;
			MYCity city = ServiceHomeFragment.this.city;
			int page = getPage();
			ProductRequest listener = new ProductRequest(request);
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("category_id", categoryId == null ? "0" : categoryId);
			param.put("province_id", city.province_id);
			param.put("city_id", city.city_id);
			param.put("page", page);
			param.put("count", 20);
			BaseApi.getHost("/v_list/lists/", ServiceRecommendProductDTO.class, listener, param);
		}
		
		@Override
		public final void loadMore(PageRequest request) { loadData(request); }
    }
    
    
    /* ======================== home content view adapter ==================== */
    private final class HomeAdapter extends RequestAdapter {

		public HomeAdapter(ListLoadCallback loader, ItemViewFactory factory) {
			super(loader, factory);
		}

		@Override
		public final int getCount() {
			// Total rows are the subject rows plus the product rows, each including its header
			// slot.
			return subjectLoader.getItemCount() + productLoader.getItemCount();
		}
		
		/**
		 * Positions below the subject row count go to subjects, shifted by the header offset; the
		 * rest go to products the same way. With 4 subject rows and 5 product rows, position 4
		 * maps to product index -1 (null header), position 6 to product index 1, and position 9
		 * gives null.
		 */
		public final MYData getItemAt(int position) {
			int subjectCount = subjectLoader.getItemCount();
			int headerOffset = 0;
			
			if (position < subjectCount) {
				headerOffset = subjectLoader.headerOffset();
				int index = position - headerOffset;
				return subjectLoader.getItem(index);
			} else {
				position -= subjectCount;
				if (position < productLoader.getItemCount()) {
					headerOffset = productLoader.headerOffset();
					int index = position - headerOffset;
					return productLoader.getItem(index);
				} else {
					return null;
				}
			}
		}

		@Override
		public final MYData getItem(int position) { return getItemAt(position); }
    }
    
    /**
     * Builds the row views for the items this adapter returns.
     */
    private RequestAdapter.ItemViewFactory listener = new HomeListAdapter(this);
    
    /* ======================= view events ========================== */
    @Override
    public final int getLayoutResId() { return R.layout.service_home; }
    
    @Override
    public final void initView(View contentView) {
    	// Built in code here and added to the list as a header in lazyLoad.
    	headerCityView = new ServiceHomeCityView(this.getActivity());
    	headerCityView.setSloganHidden(cityList);
    	
    	floatCityView = (ServiceHomeCityView) contentView.findViewById(R.id.service_city_float);
    	// Sets alpha 0xe5 out of 255, making the floating bar's first child background about 90%
    	// opaque.
    	floatCityView.getChildAt(0).getBackground().setAlpha(0xe5);
    	floatCityView.setSloganHidden(cityList);
        
        loadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.list);
        
        View loadingEmptyView = View.inflate(this.getActivity(), R.layout.service_home_empty, null);
        emptyText = (TextView) loadingEmptyView.findViewById(R.id.empty_text);
        View emptyAction = loadingEmptyView.findViewById(R.id.empty_action);
        emptyAction.setOnClickListener(this);
        // loadingView switches between loading, the empty view and the list, starting on loading
        // until the first data callback.
        this.loadingView.setEmptyView(loadingEmptyView);
        this.loadingView.setContentView(this.listView);
        this.loadingView.showLoading();
    }
    
    @Override
    public final void initData() {
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnScrollListener(new HomeScrollListener(this));
        loadingView.subscribeRefreshEvent(this);
        headerCityView.setCityClickListener(this);
        floatCityView.setCityClickListener(this);
    }
    
    /**
     * Builds the headers, loaders and adapter, then starts the first load. It must run after
     * initView, because it uses the views created there.
     */
    @Override
    public final void lazyLoad() {
    	// city
    	city = LocationCache.getCity();
		// city.name is read directly, so LocationCache.getCity must supply a city here.
		headerCityView.setCityText(city.name);
    	floatCityView.setCityText(city.name);
    	// header
    	listView.getRefreshableView().addHeaderView(headerCityView, null, false);
    	if(!cityList) {
    		categoryView = new ServiceHomeCategoryView(getActivity());
        	listView.getRefreshableView().addHeaderView(categoryView, null, false);
    	}
    	
    	// loader init
    	subjectLoader = new SubjectLoader(!cityList);
    	productLoader = new ProductLoader();
    	
    	// adapter
    	adapter = new HomeAdapter(subjectLoader, listener);
    	listView.setAdapter(adapter);
    	listView.setPtrEnabled(true);
    	
    	// request first page data
    	refreshContent();
    	
    	// locate
    	if (!cityList) { LocationUtils.requestLocation(new CityLocationCallback(this)); }
    }
    
    /**
     * Updates both city bars, saves the city to LocationCache with the given cache flag, and
     * reloads everything for that city.
     */
    final void applyCity(MYCity city, boolean cache) {
    	ServiceHomeFragment.this.city = city;
    	headerCityView.setCityText(city.name);
    	floatCityView.setCityText(city.name);
    	LocationCache.saveCity(city, cache);
    	refreshContent();
    }
    
    /**
     * Clearing both arrays and pointing the adapter back at subjectLoader restarts the
     * subject-then-product chain from scratch.
     */
    private void refreshContent() {
    	requestHotCities();
    	subjectLoader.getArray().clear();
    	productLoader.getArray().clear();
    	adapter.setLoader(subjectLoader);
    	adapter.loadData();
    	listView.setAdapter(adapter);
    }
    
    private void requestHotCities() {
    	// Requests service categories with HomeCategoryCallback, but only outside cityList mode.
    	if (cityList) return;
    	ServiceCategoryApi.getServiceCategories(new HomeCategoryCallback(this));
    }
    
    
    /* ======================== network events ==================================== */
	public void onEventErrorRefresh() { refreshContent(); }

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Unlike refreshContent, this does not clear the arrays; the refresh result replaces them
		// through onRefreshSuccess, which then chains on to products.
		requestHotCities();
		adapter.setLoader(subjectLoader);
		adapter.refresh();
	}

	@Override
	public void onLoadMore() { adapter.loadMore(); }
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.empty_action:
			// The empty page's action opens the first home tab.
			ActivityLauncher.openHomeTab((Context) getActivity(), 0);
			break;
		case R.id.service_city:
			// The city picker is launched through the parent fragment when there is one, otherwise
			// through this fragment, and is given the current city.
			ActivityLauncher.openCityList(this.getParentFragment() != null ? this.getParentFragment() : this, city);
			break;
		}
	}
	
	/* ================================== result changed ================================ */
	@Override
	public void onResume() {
		super.onResume();
		// This is a reference comparison: when the cache holds a different object, this fragment's
		// city is saved back, with the cache flag false.
		if(city != null && city != LocationCache.getCity()) {
			LocationCache.saveCity(city, false);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results carrying a "city" extra that differs by equals from the current city
		// cause a reload.
		if(resultCode == Activity.RESULT_OK && data != null) {
			MYCity city = (MYCity)data.getSerializableExtra("city");
			if(city != null && !city.equals(this.city)) {
				applyCity(city, !cityList);
			}
		}
	}
	
}
