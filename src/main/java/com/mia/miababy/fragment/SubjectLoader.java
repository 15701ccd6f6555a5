/*
 * Loads recommended subjects for the fragment's category and city and drives the fragment's page
 * from the results; ProductLoader reuses all of this. While the adapter's active loader is the
 * subject loader, a finished load, or a load-more that reports no more data, hands the adapter to
 * the product loader, so products follow subjects. Errors show the empty page or the network error
 * page while the adapter has no rows, and a toast otherwise.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoadHandler;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.api.HttpApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceRecommendSubjectDTO;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class SubjectLoader extends DataLoader {
	final ServiceHomeFragment fragment;
	/**
	 * When set, a non-empty loader reports one extra row for its title.
	 */
	private boolean mNeedTitle;

	public SubjectLoader(ServiceHomeFragment fragment) {
		this(fragment, true);
	}
	
	public SubjectLoader(ServiceHomeFragment fragment, boolean mNeedTitle) {
		this.fragment = fragment;
		this.mNeedTitle = mNeedTitle;
	}

	@Override
	public int getCount() {
		// Example: 3 items with a title give 4, while no items give 0, so an empty block shows no
		// title.
		int count = super.getCount();
		if(count != 0 && mNeedTitle) {
			count += 1;
		}
		return count;
	}
	
	public int getTitleCount() {
		return mNeedTitle ? 1 : 0;
	}
	
	@Override
	protected void handleError(BaseDTO object) {
		// The server's alert text fills the empty page when nothing is listed yet.
		if(this.fragment.mAdapter.isEmpty()) {
			this.fragment.mEmptyTextView.setText(object.alert);
			this.fragment.mPageLoadingView.showEmpty();
		} else {
			ToastUtils.show(object.alert);
		}
	}
	
	@Override
	protected void handleFailure(Throwable throwable) {
		if(this.fragment.mAdapter.isEmpty()) {
			this.fragment.mCityViewFloat.show();
			this.fragment.mPageLoadingView.showNetworkError();
		} else {
			ToastUtils.show(R.string.network_fail);
		}
	}
	
	@Override
	protected void handleFinish() {
		this.fragment.mListView.onRefreshComplete();
	}
	
	public boolean hasTitle() {
		return mNeedTitle;
	}

	@Override
	protected void loadDataDone(ArrayList<? extends MYData> cur_page) {
		// Results that arrive after the fragment is detached are ignored.
		if(this.fragment.getActivity() == null) return;
		
		if(this.fragment.mAdapter.getLoader() == this.fragment.mSubjectLoader) { //专题推荐
			if(!this.isEmpty()) {
				this.fragment.mPageLoadingView.showContent();
				this.fragment.mAdapter.notifyDataSetChanged();
			}
		} else {
			// This branch handles results of the product loader. In category detail mode the page
			// shows either the empty view or the list, depending on whether the adapter has rows,
			// and the floating city bar is shown when it has none.
			if(this.fragment.mIsCategoryDetail) {
				this.fragment.mPageLoadingView.showEmpty(this.fragment.mAdapter.isEmpty());
				this.fragment.mPageLoadingView.showContent(!this.fragment.mAdapter.isEmpty());
				if(this.fragment.mAdapter.isEmpty()) {
					this.fragment.mCityViewFloat.show();
				}
			} else {
				this.fragment.mPageLoadingView.showContent();
			}
			
		}
		// The hand-off: after subjects load, the adapter switches to the product loader and starts
		// its first load.
		if(this.fragment.mAdapter.getLoader() == this.fragment.mSubjectLoader) {
			this.fragment.mAdapter.setLoader(this.fragment.mProductLoader);
			this.fragment.mAdapter.loadData();
		}
	}

	@Override
	protected void loadMoreDone(ArrayList<? extends MYData> cur_page) {
		if(this.fragment.getActivity() == null)return;
		this.fragment.mAdapter.notifyDataSetChanged();
		// Load-more moves on to products only once subjects report no more data.
		if(this.fragment.mAdapter.getLoader() == this.fragment.mSubjectLoader && this.isNoMoreData()) {
			this.fragment.mAdapter.setLoader(this.fragment.mProductLoader);
			this.fragment.mAdapter.loadMore();
		}
	}

	@Override
	protected void refreshDone(ArrayList<? extends MYData> cur_page) {
		this.loadDataDone(cur_page);
	}

	@Override
	public void requestRefresh(DataLoadHandler DDH) {
		String id = this.fragment.mCategoryId;
		MYCity city = this.fragment.mCity;
		int page = this.getPageIndex();
		SubjectDelegate delegate = new SubjectDelegate(DDH);
		Map<String, Object> params = new HashMap<String, Object>();
		// Same request shape as the product loader's: a missing category id becomes "0", with the
		// current page index and 20 items per page.
		params.put("category_id",id == null ? "0" : id);
		params.put("province_id", city.province_id);
		params.put("city_id", city.city_id);
		params.put("page", page);
		params.put("count", 20);
		HttpApi.request("http://api.shop.example/v_subject/getsubjects/", ServiceRecommendSubjectDTO.class, delegate, params);
	}

	@Override
	public void requestLoadMore(DataLoadHandler DDH, String lastId) {
		this.requestRefresh(DDH);
	}
}
