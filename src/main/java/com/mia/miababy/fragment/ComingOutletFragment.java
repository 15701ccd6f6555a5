/*
 * Shows a pull-to-refresh list of outlets from the Coming tab, paged through a RequestAdapter that
 * pairs ComingLoader, which fetches pages and updates page state, with OutletsViewProvider, which
 * builds the rows. The page loading view wraps the list and switches between spinner, network
 * error, empty text and content. process builds the adapter and starts the first load, and the
 * pull-to-refresh, load-more and error-retry events all route back into the adapter. The pause
 * time is recorded so that coming back after ten minutes or more starts a refresh, and a
 * scroll-to-top button appears once the list is scrolled past its fifth row.
 */
package com.mia.miababy.fragment;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.ApiClient2;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.OutletsTab;
import com.mia.miababy.uiwidget.OutletItemView;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

public class ComingOutletFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Ten minutes: 10 * 60 * 1000 = 600000 ms of elapsed time between onPause and onResume before
	 * refreshIfNeed refreshes.
	 */
	private static final long REFRESH_INTERVAL = 10 * 60 * 1000L;// ms

	PageLoadingView mPageLoadingView;
	PullToRefreshListView mListView;

	RequestAdapter mAdapter;
	View mScrollToTop;

	/**
	 * Boxed so that null means the fragment has not been paused yet, and refreshIfNeed skips its
	 * check until onPause has set it.
	 */
	private Long mOnPauseTime;

	@Override
	public int getContentLayout() {
		return R.layout.fragment_outlet_coming;
	}

	@Override
	public void findViews(View v) {
		mPageLoadingView = (PageLoadingView) v.findViewById(R.id.page_loading_view);
		mListView = (PullToRefreshListView) v.findViewById(R.id.ptr_listview);
		mScrollToTop = v.findViewById(R.id.scroll_to_top);

		mPageLoadingView.setContentView(mListView);
		mPageLoadingView.setEmptyText(R.string.coming_outlet_empty_text);
		// The list reuses the loading view's empty view, so an empty result shows the
		// coming-outlet empty text.
		mListView.setEmptyView(mPageLoadingView.getEmptyView());
		mPageLoadingView.showLoading();
	}

	@Override
	public void scrollToTop() {
		mListView.getRefreshableView().setSelection(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scroll_to_top:
			this.scrollToTop();
			break;
		default:
			break;
		}
	}

	@Override
	public void setListeners() {
		mScrollToTop.setOnClickListener(this);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadMoreListener(this);
		// Lets the loading view deliver its retry event to onEventErrorRefresh.
		mPageLoadingView.subscribeRefreshEvent(this);

		mListView.setOnScrollListener(new SimpleOnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// firstVisibleItem > 4 shows the button once row index 5 is at the top; at index 4
				// it stays hidden.
				mScrollToTop.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void process() {
		initListView();
		loadData(false);
	}

	private void initListView() {
		mListView.setPtrEnabled(true);
		// The adapter is created here, not in findViews, and loadData does nothing while mAdapter
		// is still null.
		mAdapter = new RequestAdapter(new ComingLoader(this), new OutletsViewProvider(this));
		mListView.setAdapter(mAdapter);
	}

	public void onEventErrorRefresh() {
		this.loadData(false);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.loadData(true);
	}

	@Override
	public void onLoadMore() {
		mAdapter.loadMore();
	}

	/**
	 * true goes through refresh (pull-to-refresh); false goes through loadData, which serves the
	 * first load and error retries. Any exception from the adapter is caught and only printed.
	 */
	private void loadData(boolean isRefresh) {
		try {
			if (mAdapter != null) {
				if (isRefresh) {
					mAdapter.refresh();
				} else {
					mAdapter.loadData();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.refreshIfNeed();
	}

	@Override
	public void onPause() {
		super.onPause();
		mOnPauseTime = SystemClock.elapsedRealtime();
	}

	private void refreshIfNeed() {
		// elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes. For
		// example, a pause at 1,000,000 ms and a resume at 1,600,000 ms gives exactly 600,000, so
		// the list refreshes.
		if (mOnPauseTime != null && SystemClock.elapsedRealtime() - mOnPauseTime >= REFRESH_INTERVAL) {
			// Goes through the list's own refreshing state rather than calling loadData directly.
			mListView.setRefreshing();
		}
	}

	/**
	 * A static nested class that keeps an explicit fragment reference and reaches the fragment's
	 * views and adapter through that field.
	 */
	static class ComingLoader extends DataLoader {
		final ComingOutletFragment fragment;

		ComingLoader(ComingOutletFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void requestRefresh(DataCallback callback) {
			// Load-more reuses this method, so the two paths differ only in the page index that
			// getPageIndex returns; HomeFragment.OutletDelegate parses the response.
			ApiClient2.requestOutlets(com.mia.miababy.model.OutletsTab.Coming,
					getPageIndex(), new HomeFragment.OutletDelegate(callback));
		}

		@Override
		public void requestLoadMore(DataCallback callback, String data) {
			requestRefresh(callback);
		}

		@Override
		protected void beforeLoadData() {
			fragment.mPageLoadingView.showLoading();
		}

		@Override
		protected void handleFailure(Throwable e) {
			// With nothing loaded yet, the whole page switches to the network error view;
			// otherwise the existing rows stay and only a toast is shown.
			if (isEmpty()) {
				fragment.mPageLoadingView.showNetworkError();
			} else {
				ToastUtil.showToast(2131100513);
			}
		}

		@Override
		protected void handleFinish() {
			// Resets the pull-to-refresh header once a request is finished.
			fragment.mListView.onRefreshComplete();
		}

		@Override
		protected void refreshDone(ArrayList<? extends MYData> data) {
			this.loadDataDone(data);
		}

		@Override
		protected void loadMoreDone(ArrayList<? extends MYData> data) {
			this.loadDataDone(data);
		}

		@Override
		protected void loadDataDone(ArrayList<? extends MYData> data) {
			// Prevent request callback after fragment detached from activity.
			if (fragment.getActivity() == null) {
				return;
			}

			// Passes whether the loader holds any rows, so the loading view can tell content from
			// an empty result.
			boolean shouldShowContent = !isEmpty();

			fragment.mPageLoadingView.showContent(shouldShowContent);
			fragment.mAdapter.notifyDataSetChanged();
		}
	}

	static class OutletsViewProvider extends ViewProvider {

		final ComingOutletFragment fragment;
		OutletsViewProvider(ComingOutletFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public View getView(MYData data, int position, boolean isFirstLine,
						    boolean isLastLine, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Reuses convertView when the list recycles a row and builds a new OutletItemView
				// only otherwise.
				convertView = new OutletItemView(fragment.getActivity());
			}

			OutletItemView itemView = (OutletItemView) convertView;
			itemView.setData((MYOutlet) data, isLastLine);
			// Top padding is set on every bind, so a recycled view is set the same way as a new
			// one.
			itemView.setTopPaddingVisible(true);
			return convertView;
		}
	}
}
