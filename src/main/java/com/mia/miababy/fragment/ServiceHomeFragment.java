/*
 * Shows a city-scoped service page: a city header, a floating copy of it shown while scrolling, an
 * optional category header, and one pull-to-refresh list of recommended subjects followed by
 * products. Two loaders feed one adapter. The adapter's active loader starts as the subject
 * loader, and the loaders' callbacks pass it to the product loader once subjects are in. Changing
 * city, either from the picker result or by accepting the location prompt, updates the headers and
 * the city manager and then reloads everything. In category detail mode the category header, the
 * slogans and the location prompt are left out.
 */
package com.mia.miababy.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.HttpApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceCategoryDTO;
import com.mia.miababy.manager.CityManager;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYServiceSubject;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ServiceHomeCategoryView;
import com.mia.miababy.uiwidget.ServiceHomeCityView;
import com.mia.miababy.uiwidget.ServiceHomeProductView;
import com.mia.miababy.uiwidget.ServiceHomeSubjectView;
import com.mia.miababy.uiwidget.ServiceHomeTitleView;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.LocationCallback;
import com.mia.miababy.util.LocationUtils;
import com.mia.miababy.util.NavigationUtils;

public class ServiceHomeFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener{

	/**
	 * Declared as SubjectLoader but created as a ProductLoader in initListView. The adapter and
	 * the view provider read the counts of both loaders.
	 */
	SubjectLoader mProductLoader;
	SubjectLoader mSubjectLoader;

	ServiceHomeCityView mCityView;
	ServiceHomeCityView mCityViewFloat;
	ServiceHomeCategoryView mCategoryView;
	PullToRefreshListView mListView;
	
	TextView mEmptyTextView;
	PageLoadingView mPageLoadingView;
	ServiceAdapter mAdapter;
	/**
	 * The city used by every request. It is set from the city manager in initCityView and replaced
	 * by switchCity.
	 */
	MYCity mCity;
	

	/**
	 * When true, the subject block gets no title, the category header, slogans and location prompt
	 * are skipped, and a city picked from the picker is not saved locally.
	 */
	protected boolean mIsCategoryDetail;
	protected String mCategoryId;

	/**
	 * Maps adapter positions to four row types that follow the same block layout as
	 * ServiceAdapter.getItem: subject title, subject, product title, product.
	 */
	private ViewProvider mViewProvider = new ViewProvider() {
		private final int COUNT = 4;
		private final int TYPE_SUBJECT_TITLE = 0;
		private final int TYPE_SUBJECT = 1;
		private final int TYPE_PRODUCT_TITLE = 2;
		private final int TYPE_PRODUCT = 3;
		
        @Override
        public int getItemViewType(int position) {
        	int type = -1;
        	int count = mSubjectLoader.getCount();
        	if(position < count) {
        		// Position 0 is a title row only when the subject block has a title.
        		type = mSubjectLoader.hasTitle() && position == 0 ? TYPE_SUBJECT_TITLE : TYPE_SUBJECT;
        	} else {
        		position -= count;
        		if(position < mProductLoader.getCount()) {
        			type = mProductLoader.hasTitle() && position == 0 ? TYPE_PRODUCT_TITLE : TYPE_PRODUCT;
        		} else {
        			// Positions beyond both blocks fall back to the provider's default type.
        			return super.getItemViewType(position);
        		}
        	}
            return type;
        }
		
		private View createViewByType(int type) {
			switch(type) {
			case TYPE_SUBJECT_TITLE:
				return new ServiceHomeTitleView(getActivity(), 0);
			case TYPE_PRODUCT_TITLE:
				return new ServiceHomeTitleView(getActivity(), 1);
			case TYPE_SUBJECT:
				return new ServiceHomeSubjectView(getActivity());
			case TYPE_PRODUCT:
				return new ServiceHomeProductView(getActivity());
			}
			return null;
		}
		
		@Override
		public int getViewTypeCount() {
			return COUNT;
		}

		@Override
		public View getView(MYData data, int position, boolean hasData,
				boolean isLast, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			// A recycled view is reused as it is. The list only hands back views of the same type,
			// because getViewTypeCount reports 4.
			View view = convertView == null ? createViewByType(type) : convertView;
			switch(type) {
			case TYPE_SUBJECT:
				((ServiceHomeSubjectView)view).setData((MYServiceSubject)data, position - mSubjectLoader.getTitleCount() == 0);
				break;
			case TYPE_PRODUCT:
				((ServiceHomeProductView)view).setData((MYServiceProductInfo)data, position - mSubjectLoader.getCount() -  mProductLoader.getTitleCount() == 0);
				break;
			}
			return view;
		};
	};

	private void initCityView() {
		mCity = CityManager.getCurrentCity();
		mCityView.setCityText(mCity.name);
		mCityViewFloat.setCityText(mCity.name);
	}

	/**
	 * Must run before loadData, because it creates both loaders and the adapter that loadData
	 * uses. The headers are added as non-selectable rows.
	 */
	private void initListView() {
		mListView.addHeaderView(mCityView, null, false);
		if(!mIsCategoryDetail) {
			mCategoryView = new ServiceHomeCategoryView(getActivity());
			mListView.addHeaderView(mCategoryView, null, false);
		}
		mSubjectLoader = new SubjectLoader(this, !mIsCategoryDetail);
		mProductLoader = new ProductLoader(this);
		mAdapter = new ServiceAdapter(this, mSubjectLoader, mViewProvider);
		mListView.setAdapter(mAdapter);
		mListView.setPtrEnabled(true);
	}

	/**
	 * On failure, the network error page appears only if categories have never loaded. A success
	 * that arrives after the fragment is detached is dropped.
	 */
	private void loadCategory() {
		if(!this.mIsCategoryDetail) {
			HttpApi.request("http://api.shop.example/v_category/getcategorys/", ServiceCategoryDTO.class, new ApiCallback<ServiceCategoryDTO>() {
				@Override
				public void onNetworkFailure(VolleyError error) {
					if(!mCategoryView.isDataLoaded()) {
						mPageLoadingView.showNetworkError();
					}
				}
				
				@Override
				public void onRequestSuccess(BaseDTO resultDTO) {
					if(getActivity() != null) {
						ServiceCategoryDTO serviceCategoryDTO = (ServiceCategoryDTO) resultDTO;
						mCategoryView.setData(serviceCategoryDTO.categories.categories);
					}
				};
			});
		}
	}

	/**
	 * A full reload: it empties both loaders, restarts from the subject loader and reattaches the
	 * adapter. The subject loader's callbacks then go on to load products.
	 */
	private void loadData() {
		this.loadCategory();
		mSubjectLoader.clear();
		mProductLoader.clear();
		mAdapter.setLoader(mSubjectLoader);
		mAdapter.loadData();
		mListView.setAdapter(mAdapter);
	}
	
	private void requestLocation() {
		if(!this.mIsCategoryDetail) {
			LocationUtils.requestLocation(new LocationCallback() {
				
				@Override
				public void onReceiveLocation(MYLocation location) {
					// Prompts only while the fragment is attached and only when the located city
					// is known and differs from the current one.
					if(getActivity() != null && location != null && location.city != null && !mCity.equals(location.city)) {
						showSwitchCityAlert(location.city);
					}
				}
			});
		}
	}

	/**
	 * Updates both city labels and the city manager, saving the city when asked, then reloads with
	 * the new city.
	 */
	final void switchCity(MYCity city, boolean saveToLocal) {
		mCity = city;
		mCityView.setCityText(mCity.name);
		mCityViewFloat.setCityText(mCity.name);
		CityManager.setCurrentCity(mCity, saveToLocal);
		this.loadData();
	}

	/**
	 * The city header is built in code so it can go into the list as a header, while the floating
	 * copy comes from the layout and is made transparent. The loading view switches between the
	 * list, an empty view whose back button opens the home tab, and the loading state shown at
	 * start.
	 */
	@Override
	public void findViews(View rootView) {
		mCityView = new ServiceHomeCityView(getActivity());
		this.mCityView.hideSlogan(mIsCategoryDetail);
		mCityViewFloat = (ServiceHomeCityView) rootView.findViewById(R.id.service_city_float);
		this.mCityViewFloat.setToTransparent();
		this.mCityViewFloat.hideSlogan(mIsCategoryDetail);
		mPageLoadingView = (PageLoadingView) rootView.findViewById(R.id.loading_view);
		mListView = (PullToRefreshListView) rootView.findViewById(R.id.product_list);

		View emptyView = View.inflate(this.getActivity(), R.layout.view_service_emptyview, null);
		View backView = emptyView.findViewById(R.id.back_button);
		mEmptyTextView = (TextView) emptyView.findViewById(R.id.service_empty_hint);
		backView.setOnClickListener(this);
		this.mPageLoadingView.setEmptyView(emptyView);
		this.mPageLoadingView.setContentView(mListView);
		this.mPageLoadingView.showLoading();
	}

	@Override
	public int getContentLayout() {
		return R.layout.fragment_service_home_new;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Expects the picked city under the extra "city". It reloads only when that city differs
		// from the current one, and saves it unless in category detail mode.
		if(resultCode == Activity.RESULT_OK && data != null) {
			MYCity city = (MYCity) data.getSerializableExtra("city");
			if(city != null && !city.equals(mCity)) {
				this.switchCity(city, !mIsCategoryDetail);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_button:
			NavigationUtils.startHomeTab(getActivity(), HomeTab.Home);
			break;
		case R.id.service_change_city:
			// The city picker is started from the parent fragment when one exists, otherwise from
			// this fragment.
			NavigationUtils.startSelectCity(getParentFragment() != null ? getParentFragment() : this, mCity);
			break;
		}
	}

	/**
	 * Retry from the error page does a full reload.
	 */
	public void onEventErrorRefresh() {
		this.loadData();
	}

	@Override
	public void onLoadMore() {
		mAdapter.loadMore();
	}

	/**
	 * Pull-to-refresh reloads categories and restarts from the subject loader without clearing
	 * either loader. The subject loader's refreshDone then goes on to products.
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		this.loadCategory();
		mAdapter.setLoader(mSubjectLoader);
		mAdapter.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On return, makes this fragment's city the manager's current city again, without saving
		// it.
		if(mCity != null && mCity != CityManager.getCurrentCity()) {
			CityManager.setCurrentCity(mCity, false);
		}
	}

	@Override
	public void process() {
		initCityView();
		initListView();
		loadData();
		requestLocation();
	}

	@Override
	public void setListeners() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnScrollListener(new SimpleOnScrollListener() {
			private boolean mIgnoreFloat;
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(view.getChildCount() != 0) {
					boolean notAtTheTop = firstVisibleItem > 0 || view.getChildAt(0).getTop() < 0;
					// Once the first visible row passes index 4, the float stays suppressed until
					// the list is exactly at the top again. For example, scrolling to row 2 shows
					// it, row 5 hides it, and going back to row 2 keeps it hidden.
					mIgnoreFloat = (firstVisibleItem == 0 && view.getChildAt(0).getTop() == 0) ? false : mIgnoreFloat || firstVisibleItem > 4;
					boolean isScrolled = notAtTheTop && !mIgnoreFloat;
					mCityView.showMask(isScrolled);
	                mCityViewFloat.setVisibility(isScrolled ? View.VISIBLE : View.GONE);
				}
			}
		});
		this.mPageLoadingView.subscribeRefreshEvent(this);
		mCityView.setCityClickListener(this);
		mCityViewFloat.setCityClickListener(this);
	}
	
	/**
	 * The parameter shadows the field. Yes switches to the located city and saves it, while No has
	 * no action of its own.
	 */
	void showSwitchCityAlert(final MYCity mCity) {
    	final MYAlertDialog dialog = new MYAlertDialog(getActivity(), 2131101068);
		dialog.setMessage(ResourceStrings.getString(R.string.service_switch_city_message, mCity.name));
		dialog.setNegativeButton(R.string.button_no, null);
		dialog.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface aDialog, int which) {
				switchCity(mCity, true);
				aDialog.dismiss();
			}
		});
		dialog.show();
	}
}
