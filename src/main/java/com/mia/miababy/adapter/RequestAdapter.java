package com.mia.miababy.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.DensityUtil;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ProductDetailFaqModel;
import com.mia.miababy.uiwidget.SmartFooterView;

public class RequestAdapter extends BaseAdapter {

	protected DataLoader mLoader;
	protected ViewProvider mViewProvider;
	private int mContentHeight;
	private SmartFooterView mFooterView;

	public enum ArrayLoadStyle {
		REFRESH, LOAD_MORE, LOAD_DATA
	};

	public RequestAdapter(DataLoader loader) {
		this(loader, null);
	}

	public RequestAdapter(DataLoader loader, ViewProvider viewProvider) {
		this.mLoader = loader;
		this.setViewProvider(viewProvider);
	}
	
	/**
	 * Drops the footer to zero height and skips the measuring pass.
	 */
	private void notifyDataSetChangedNoCalc() {
		mFooterView.setHeight(0);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A missing loader reports an empty list.
		return this.mLoader == null  ? 0 : this.mLoader.getCount();
	}
	
	public int getFirstPosition() {
		return 0;
	}

	@Override
	public MYData getItem(int position) {
		// Out-of-range positions yield null instead of throwing.
		if (position >= 0 && position < mLoader.getArray().size()) {
			return (MYData) mLoader.getArray().get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		if (mViewProvider == null) {
			return super.getItemViewType(position);
		} else {
			return mViewProvider.getItemViewType(position);
		}
	}

	public DataLoader getLoader() {
		return mLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isFirstItem = position == 0;
		boolean isLastItem = position == getCount() - 1;
		
		// With no ViewProvider set, no row view is produced.
		return (mViewProvider == null) ? null : mViewProvider.getView(this.getItem(position), position, isFirstItem, isLastItem, convertView, parent);
		
	}

	@Override
	public int getViewTypeCount() {
		if (mViewProvider == null) {
			return super.getViewTypeCount();
		} else {
			return mViewProvider.getViewTypeCount();
		}
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	/**
	 * A second call while a load is running cancels it rather than starting another.
	 */
	public final void loadData() {
		if (mLoader.isInProgress()) {
			mLoader.inProgressCancel();
		} else {
			mLoader.setInProgress(true);
			mLoader.setNoMoreData(false);
			mLoader.resetPageIndex();
			mLoader.beforeLoadData();
			DataCallback callback = mLoader.createListenerForLoadData();
			mLoader.requestLoadData(callback);
		}
	}

	public final void loadMore() {
		// Paging needs an idle loader, more pages left and at least one loaded item, because the
		// next page is keyed by queryBeforeId.
		if (!mLoader.isInProgress() && !mLoader.isNoMoreData() && !mLoader.isEmpty()) {
			mLoader.setInProgress(true);
			mLoader.beforeLoadMore();
			DataCallback callback = mLoader.createListenerForLoadMore();
			String beforeId = mLoader.queryBeforeId();
			mLoader.requestLoadMore(callback, beforeId);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// FAQ and picture-url lists skip the footer measurement; the footer collapses to zero.
		if (mLoader.mData.size() > 0 && (mLoader.mData.get(0) instanceof ProductDetailFaqModel || mLoader.mData.get(0) instanceof ProductDetailFaqModel.ProductDetailPicUrl) ) {
			notifyDataSetChangedNoCalc();
			return;
		}
		// measure the visible items so the footer fills the remaining content height
		if (mFooterView != null && mContentHeight > 0) {
			SparseArray<View> viewTypes = new SparseArray<View>();
			int tmpHeight = 0;
			// Rows are measured in order only until their summed height passes the content height;
			// later rows can't change the result.
			for (int i = getFirstPosition(); i < getCount(); i++) {
				int type = getItemViewType(i);
				View cView = viewTypes.get(type);
				// One view per type is reused as convertView, so each type is inflated once while
				// measuring.
				View view = getView(i, cView, null);
				tmpHeight += DensityUtil.getViewHeight(view);
				if (viewTypes.get(type) == null) {
					viewTypes.put(type, view);
				}
				if (tmpHeight > mContentHeight) {
					break;
				}
			}
			viewTypes.clear();
			// Example: content height 1000 and rows summing to 640 give a 360 footer; rows over
			// 1000 give 0.
			int height = Math.max(mContentHeight - tmpHeight, 0);
			mFooterView.setHeight(height);
		}
		super.notifyDataSetChanged();
	}

	public final void refresh() {
		if (!mLoader.isInProgress()) {
			mLoader.setInProgress(true);
			mLoader.setNoMoreData(false);
			mLoader.resetPageIndex();
			mLoader.beforeRefresh();
			DataCallback callback = mLoader.createListenerForRefresh();
			mLoader.requestRefresh(callback);
		}
	}

	public void setContentHeight(int mContentHeight) {
		this.mContentHeight = mContentHeight;
	}

	public void setFooterView(SmartFooterView mFooterView) {
		this.mFooterView = mFooterView;
	}

	public void setLoader(DataLoader loader) {
		this.mLoader = loader;
		// Recomputes the footer height for the new loader's data.
		this.notifyDataSetChanged();
	}

	public void setViewProvider(ViewProvider viewProvider) {
		// A null provider leaves the current one in place.
		if (viewProvider != null) {
			this.mViewProvider = viewProvider;
			this.mViewProvider.setAdapter(this);
		}
	}
	
}
