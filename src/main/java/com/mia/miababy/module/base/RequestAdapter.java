/*
 * A list adapter that leaves data and paging to a ListLoadCallback and row views to an
 * ItemViewFactory. loadData and refresh reset the loader's page number while loadMore keeps it;
 * each marks the loader busy, calls its onStartLoading hook and hands a PageRequest listener to
 * its request method. The subclass then runs the API call, and ResponseCallback turns the response
 * into success or failure and then finish calls on that listener. The busy flag keeps these calls
 * from overlapping, and notifyDataSetChanged also sizes an optional footer so it fills the space
 * the rows leave.
 */
package com.mia.miababy.module.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ProductDetailFaqModel;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.android.volley.VolleyError;

import java.util.ArrayList;

public class RequestAdapter extends BaseAdapter {

	protected ListLoadCallback mLoader;
	protected ItemViewFactory mViewProvider;
	private int mContentHeight;
	private SmartFooterView mFooterView;

	public enum ArrayLoadStyle {
		REFRESH, LOAD_MORE, LOAD_DATA
	};

	public RequestAdapter(ListLoadCallback loader) {
		this(loader, null);
	}

	public RequestAdapter(ListLoadCallback loader, ItemViewFactory viewProvider) {
		this.mLoader = loader;
		this.setViewProvider(viewProvider);
	}
	
	/**
	 * Used for FAQ and picture lists: it zeroes the footer height instead of measuring rows.
	 */
	private void notifyDataSetChangedNoCalc() {
		if (mFooterView != null) {
			mFooterView.setHeight(0);
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Zero with no loader; otherwise the loader's count, which a subclass may override to
		// differ from the array size.
		return this.mLoader == null  ? 0 : this.mLoader.getCount();
	}
	
	public int getFirstPosition() {
		return 0;
	}

	@Override
	public MYData getItem(int position) {
		// Positions outside the loader's array give null, e.g. when an overridden getCount exceeds
		// it.
		if (position >= 0 && position < mLoader.getArray().size()) {
			return mLoader.getArray().get(position);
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

	public ListLoadCallback getLoader() {
		return mLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// First and last are judged against positions 0 and getCount() - 1, not the array size.
		boolean isFirstItem = position == 0;
		boolean isLastItem = position == getCount() - 1;
		
		// With no ItemViewFactory set, no row view is produced.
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

	public final void loadData() {
		// A loadData while a request is running cancels that request (clearing the busy flag and
		// calling onLoadCancel) and starts nothing; a further call then starts the load.
		if (mLoader.isInProgress()) {
			mLoader.inProgressCancel();
		} else {
			mLoader.setInProgress(true);
			// A fresh load clears the end-of-data flag and starts again from page 1 before the
			// hook and the request run.
			mLoader.setNoMoreData(false);
			mLoader.resetPageIndex();
			mLoader.beforeLoadData();
			PageRequest callback = mLoader.createListenerForLoadData();
			mLoader.requestLoadData(callback);
		}
	}

	public final void loadMore() {
		// Load-more runs only when idle, when the last page was not empty and when some items
		// exist, so it never makes the first request.
		if (!mLoader.isInProgress() && !mLoader.isNoMoreData() && !mLoader.isEmpty()) {
			mLoader.setInProgress(true);
			mLoader.beforeLoadMore();
			PageRequest callback = mLoader.createListenerForLoadMore();
			String beforeId = mLoader.queryBeforeId();
			mLoader.requestLoadMore(callback, beforeId);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// Lists whose first item is a ProductDetailFaqModel or ProductDetailPicUrl skip measuring
		// and get a zero-height footer.
		if (mLoader.mData.size() > 0 && (mLoader.mData.get(0) instanceof ProductDetailFaqModel || mLoader.mData.get(0) instanceof ProductDetailFaqModel.ProductDetailPicUrl) ) {
			notifyDataSetChangedNoCalc();
			return;
		}
		// measure the visible items so the footer fills the remaining content height
		if (mFooterView != null && mContentHeight > 0) {
			SparseArray<View> viewTypes = new SparseArray<View>();
			int tmpHeight = 0;
			// Rows are measured from the first position, reusing one view per type as convertView,
			// until their total passes the content height; e.g. with 1000 px of content and 300 px
			// rows the loop stops after four rows at 1200 and the footer gets 0, while two rows
			// give 600 and a 400 px footer.
			for (int i = getFirstPosition(); i < getCount(); i++) {
				int type = getItemViewType(i);
				View cView = viewTypes.get(type);
				View view = getView(i, cView, null);
				tmpHeight += UiUtils.measureHeight(view);
				if (viewTypes.get(type) == null) {
					viewTypes.put(type, view);
				}
				if (tmpHeight > mContentHeight) {
					break;
				}
			}
			viewTypes.clear();
			int height = Math.max(mContentHeight - tmpHeight, 0);
			mFooterView.setHeight(height);
		}
		super.notifyDataSetChanged();
	}

	public final void refresh() {
		// Unlike loadData, a refresh while a request is running is ignored rather than cancelling
		// it.
		if (!mLoader.isInProgress()) {
			mLoader.setInProgress(true);
			mLoader.setNoMoreData(false);
			mLoader.resetPageIndex();
			mLoader.beforeRefresh();
			PageRequest callback = mLoader.createListenerForRefresh();
			mLoader.requestRefresh(callback);
		}
	}

	public void setContentHeight(int mContentHeight) {
		this.mContentHeight = mContentHeight;
	}

	public void setFooterView(SmartFooterView mFooterView) {
		this.mFooterView = mFooterView;
	}

	/**
	 * Goes through the overridden notifyDataSetChanged, so the footer is remeasured at once.
	 */
	public void setLoader(ListLoadCallback loader) {
		this.mLoader = loader;
		this.notifyDataSetChanged();
	}

	public void setViewProvider(ItemViewFactory viewProvider) {
		// A null factory is ignored and the previous one stays; a set factory gets a
		// back-reference to this adapter.
		if (viewProvider != null) {
			this.mViewProvider = viewProvider;
			this.mViewProvider.setAdapter(this);
		}
	}

	/**
	 * What a list request reports back: the parsed page, a failure, then always the finish.
	 */
	public interface PageRequest {
		void onRequestSuccess(ArrayList<? extends MYData> arrayList);

		void onRequestFailure(Throwable throwable, BaseDTO baseDTO);

		void onRequestFinish();
	}

	/**
	 * The data and paging state of a list. A subclass requests a page in loadData (and loadMore),
	 * reading the page number from getPage(), and hands the request to a {@link ResponseCallback};
	 * the hooks below tell it how the request went.
	 */
	public static abstract class ListLoadCallback {
		protected ArrayList<MYData> mData = new ArrayList<MYData>();
		/**
		 * Set through setInProgress before each adapter request; inProgressCancel clears it.
		 */
		boolean requesting;
		boolean empty;
		/**
		 * Set by advancePage when a page comes back empty and cleared by loadData and refresh;
		 * while set, loadMore does nothing.
		 */
		private boolean noMoreData;
		///< 下一次请求的页码，从1开始
		private int page = 1;
		/**
		 * The listener of the most recent request, handed to onLoadCancel when a loadData cancels
		 * it.
		 */
		private PageRequest currentRequest;

		/**
		 * Requests the first page.
		 */
		public abstract void loadData(PageRequest pageRequest);

		/**
		 * Requests the page getPage() names; by default the same request as the first page.
		 */
		public void loadMore(PageRequest pageRequest) {
			loadData(pageRequest);
		}

		/**
		 * Requests the first page again for RequestAdapter.refresh(); by default as loadData.
		 */
		public void refresh(PageRequest pageRequest) {
			loadData(pageRequest);
		}

		/**
		 * Called when a running request is cancelled by a second loadData.
		 */
		public void onLoadCancel(PageRequest pageRequest) {
		}

		protected void onStartLoading() {
		}

		protected void onDataLoaded(ArrayList<? extends MYData> arrayList) {
		}

		/**
		 * Defaults to onDataLoaded, so one hook serves both first pages and later pages unless
		 * this is overridden.
		 */
		protected void onLoadMoreDone(ArrayList<? extends MYData> arrayList) {
			onDataLoaded(arrayList);
		}

		protected void showError() {
		}

		/**
		 * The server answered with an error code; dto may be null.
		 */
		protected void onRequestError(BaseDTO dto) {
			// By default an error answer is shown the same way as a network failure, which also
			// calls showError.
			showError();
		}

		protected void onRequestFinish() {
		}

		public final int getPage() {
			return page;
		}

		public final boolean isFirstPage() {
			return page == 1;
		}

		public int getCount() {
			return mData.size();
		}

		public final ArrayList<MYData> getArray() {
			return mData;
		}

		public final boolean isEmpty() {
			return mData.isEmpty();
		}

		public final boolean isInProgress() {
			return requesting;
		}

		public final void setInProgress(boolean inProgress) {
			requesting = inProgress;
		}

		public final boolean isNoMoreData() {
			return noMoreData;
		}

		public final void setNoMoreData(boolean noMoreData) {
			this.noMoreData = noMoreData;
		}

		public final void resetPageIndex() {
			page = 1;
		}

		/**
		 * The id of the last item, which keys the next page.
		 */
		public final String queryBeforeId() {
			return mData.isEmpty() ? null : mData.get(mData.size() - 1).getId();
		}

		final void beforeLoadData() {
			onStartLoading();
		}

		final void beforeLoadMore() {
			onStartLoading();
		}

		final void beforeRefresh() {
			onStartLoading();
		}

		/**
		 * Load and refresh both get a ReloadRequestListener; load-more gets a
		 * LoadMoreRequestListener.
		 */
		final PageRequest createListenerForLoadData() {
			return new ReloadRequestListener(this);
		}

		final PageRequest createListenerForLoadMore() {
			return new LoadMoreRequestListener(this);
		}

		final PageRequest createListenerForRefresh() {
			// A refresh keeps the shown items until the new first page replaces them.
			return new ReloadRequestListener(this);
		}

		final void requestLoadData(PageRequest pageRequest) {
			currentRequest = pageRequest;
			loadData(pageRequest);
		}

		final void requestRefresh(PageRequest pageRequest) {
			currentRequest = pageRequest;
			refresh(pageRequest);
		}

		final void requestLoadMore(PageRequest pageRequest, String beforeId) {
			currentRequest = pageRequest;
			loadMore(pageRequest);
		}

		final void inProgressCancel() {
			// The busy flag is cleared before onLoadCancel, so the next loadData starts a request.
			requesting = false;
			onLoadCancel(currentRequest);
		}

		/**
		 * A page with items moves on to the next page number; an empty one means no more data.
		 */
		final void advancePage(ArrayList<? extends MYData> arrayList) {
			// E.g. page 1 returning 20 items sets page to 2; if page 2 then comes back empty,
			// noMoreData is set and page stays 2.
			if (arrayList == null || arrayList.isEmpty()) {
				noMoreData = true;
			} else {
				page++;
			}
		}

		final void addItems(ArrayList<? extends MYData> arrayList) {
			if (arrayList != null) mData.addAll(arrayList);
		}

		final void setItems(ArrayList<? extends MYData> arrayList) {
			mData.clear();
			addItems(arrayList);
		}

		final void onRefreshLoaded(ArrayList<? extends MYData> arrayList) {
			onDataLoaded(arrayList);
		}

		final void onReloadLoaded(ArrayList<? extends MYData> arrayList) {
			onDataLoaded(arrayList);
		}

		final void onLoadMoreLoaded(ArrayList<? extends MYData> arrayList) {
			onLoadMoreDone(arrayList);
		}

		final void handleNetworkError() {
			showError();
		}

		final void handleFailureResponse(BaseDTO baseDTO) {
			onRequestError(baseDTO);
		}

		final void onRequestCompleted() {
			onRequestFinish();
		}
	}

	/**
	 * Makes the row views of a list.
	 */
	public static abstract class ItemViewFactory {
		/**
		 * Set by RequestAdapter.setViewProvider.
		 */
		protected RequestAdapter adapter;

		public abstract View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent);

		/**
		 * Default single type 0, matching getViewTypeCount of 1; overriding one means overriding
		 * the other.
		 */
		public int getItemViewType(int position) {
			return 0;
		}

		public int getViewTypeCount() {
			return 1;
		}

		public void setAdapter(RequestAdapter adapter) {
			this.adapter = adapter;
		}
	}

	/**
	 * An API callback that turns the response into the list items (parseResponse) and reports to
	 * the page request.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static abstract class ResponseCallback extends ApiCallbacks.ResponseCallback {
		private final PageRequest pageRequest;

		public ResponseCallback(PageRequest pageRequest) {
			this.pageRequest = pageRequest;
		}

		protected abstract ArrayList parseResponse(BaseDTO baseDTO);

		@Override
		public void onSuccess(BaseDTO result) {
			// The parsed list goes to onRequestSuccess, then onRequestFinish follows.
			pageRequest.onRequestSuccess(parseResponse(result));
			pageRequest.onRequestFinish();
		}

		@Override
		public void onAlert(BaseDTO result) {
			super.onAlert(result);
			// An alert answer reports a failure carrying the dto and no throwable.
			pageRequest.onRequestFailure(null, result);
			pageRequest.onRequestFinish();
		}

		@Override
		public void onError(VolleyError error) {
			super.onError(error);
			// A network error reports the VolleyError with no dto.
			pageRequest.onRequestFailure(error, null);
			pageRequest.onRequestFinish();
		}

		@Override
		public void onLoginExpired() {
			super.onLoginExpired();
			// An expired login reports no failure, only the finish.
			pageRequest.onRequestFinish();
		}
	}
}
