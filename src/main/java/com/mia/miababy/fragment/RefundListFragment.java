/*
 * Shows the user's refund records in a pull-to-refresh list, fetched 10 per page, with the next
 * page requested when 4 rows remain on screen. process builds the list and adapter, shows the
 * loading view and requests page 1. requestData posts the page and page size as a JSON body, and
 * processResponseData replaces or appends adapter rows and advances mPage. mIsLoading keeps one
 * request in flight at a time. A session failure posts the value 1000 through EventBusUtil, and
 * onEventLogin answers that value by reloading from page 1.
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ProductReturnListAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.PageRequestParams;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.fragment.ProductReturnListFragment.ReturnTab;
import com.mia.miababy.network.ApiRequest;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.EventBusUtil;
import com.mia.miababy.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class RefundListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final static int mPageCount = 10; // 默认的每页加载数量
	/**
	 * Passed to setLoadMoreRemainCount in setListeners, where it sets the remaining-row count at
	 * which onLoadMore fires.
	 */
	private final static int mReloadNumber = 4; // 默认开始加载需要显示的剩余数

	PullToRefreshListView mListView;
	PageLoadingView mPageLoadingView;
	/**
	 * 1-based page for the next request. It is reset to 1 on refresh or login and raised only
	 * after a non-empty page arrives, so a failed or empty response leaves the same page to be
	 * asked for again.
	 */
	private int mPage = 1; // 当前页数
	/**
	 * True from the moment requestData sends until onRequestFinish, so a second call in that
	 * window does nothing.
	 */
	protected boolean mIsLoading;
	/**
	 * Set by processResponseData when the response has no content or an empty list, and cleared
	 * only in onRefresh. While it is true, checkReload sends nothing.
	 */
	private boolean mNoMoreDate; // 控制不需要再次加载
	private Activity mContext;

	ProductReturnListAdapter mAdapter;

	@Override
	public int getContentLayout() {
		return R.layout.product_return_list_fragment;
	}

	@Override
	public void findViews(View view) {
		mContext = getActivity();
		mListView = (PullToRefreshListView) view.findViewById(R.id.return_listview);
		mPageLoadingView = (PageLoadingView) view.findViewById(R.id.return_pageloading);
		mPageLoadingView.setContentView(mListView);
	}
	
	/**
	 * Retries without changing mPage, so the page that failed is requested again.
	 */
	public void onEventErrorRefresh() {
		requestData();
	}
	
	public void onEventLogin(Integer eventType){
		// Matches the value posted by onSeesionFailure. Restarting at page 1 makes the first
		// success clear the adapter before adding rows.
		if(eventType.intValue() == 1000){
			mPageLoadingView.showLoading();
			mPageLoadingView.subscribeRefreshEvent(this);
			mPage = 1;
			requestData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// mAdapter stays null until process has run initListView.
		if (null != mAdapter) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull made while a load is pending is dropped. The indicator is closed here so it does
		// not hang until the earlier request finishes.
		if (mIsLoading) {
			mListView.onRefreshComplete();
			return;
		}
		// Both are reset together, so the next success replaces the list and load-more works
		// again.
		mPage = 1;
		mNoMoreDate = false;
		requestData();
	}

	@Override
	public void setListeners() {
		mListView.setLoadMoreRemainCount(mReloadNumber);
		mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				checkReload();
			}
		});
	}

	@Override
	public void process() {
		this.initListView();
		mPageLoadingView.showLoading();
		mPageLoadingView.subscribeRefreshEvent(this);
		mPage = 1;
		requestData();
	}

	@SuppressLint("InflateParams")
	private void initListView() {
		mListView.setPtrEnabled(true);
		mListView.setOnRefreshListener(this);
		// Inflated without a parent (the lint warning is suppressed), then shown by the list
		// whenever the adapter has no rows.
		View empty = mContext.getLayoutInflater().inflate(R.layout.list_empty_view_1, null);
		((TextView) empty.findViewById(R.id.empty_text)).setText(R.string.return_list_refund_empty_view_text);
		mListView.setEmptyView(empty);
		mAdapter = new ProductReturnListAdapter(mContext, ReturnTab.REFUND_TAB);
		mListView.setAdapter(mAdapter);
	}

	public void requestData() {
		if (this.mIsLoading) {
			return;
		}
		this.mIsLoading = true;
		PageRequestParams params = new PageRequestParams();
		params.page = mPage;
		params.pageSize = mPageCount;
		ApiCallback<OrderReturnListDto> callback = new ApiCallback<OrderReturnListDto>() {

			@Override
			public void onNetworkFailure(VolleyError error) {
				// A full-page error appears only when nothing is listed yet. With rows already
				// shown, the superclass handling runs and the rows stay.
				if (mAdapter.getData().isEmpty()) {
					mPageLoadingView.showNetworkError();
				} else {
					super.onNetworkFailure(error);
				}
			}
			
			@Override
			public void onRequestError(BaseDTO baseDTO) {
				if (mAdapter.getData().isEmpty()) {
					mPageLoadingView.showNetworkError();
				}
			}

			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				mPageLoadingView.showContent();
				processResponseData(baseDTO);
			}

			@Override
			public void onRequestFinish() {
				// Clearing mIsLoading here is what lets the next requestData, from load-more or
				// refresh, go through.
				mListView.onRefreshComplete();
				mIsLoading = false;
				mPageLoadingView.hideLoading();
			}
			
			@Override
			public void onSeesionFailure() {
				super.onSeesionFailure();
				EventBusUtil.post(RefundListFragment.this, Integer.valueOf(1000));
			}

		};
		ApiRequest<OrderReturnListDto> request = new ApiRequest<OrderReturnListDto>("http://api.shopping.example/refund/order_money_returns/", OrderReturnListDto.class, callback.getListener(), callback.getErrorListener());
		Map<String, String> bodyParams = new HashMap<String, String>();
		// For page 2 the body holds page "2" and iPageSize "10", serialized by Gson.
		bodyParams.put("page", String.valueOf(params.page));
		bodyParams.put("iPageSize", String.valueOf(params.pageSize));
		request.setBody(GsonUtil.getInstance().toJson(bodyParams));
		ReturnProductApi.send(request);
	}

	/**
	 * Null input changes nothing. For example, page 1 with 10 rows clears the adapter, adds the
	 * rows, sets mPage to 2 and leaves paging on. A later empty list adds nothing, keeps mPage at
	 * 2 and stops load-more.
	 */
	final void processResponseData(BaseDTO dto) {
		if (dto == null) {
			return;
		}
		OrderReturnListDto orderList = (OrderReturnListDto) dto;
		// Only a missing or empty list ends paging. A short page, say 3 rows, keeps it on, so one
		// more request follows and comes back empty.
		mNoMoreDate = orderList.content == null || orderList.content.return_status_lists == null || orderList.content.return_status_lists.isEmpty();
		if (orderList.content != null) {
			// Old rows are cleared only when page 1 answers, so they stay visible until their
			// replacement arrives.
			if (mPage == 1) {
				mAdapter.clear();
			}
			if (orderList.content.return_status_lists != null) {
				mAdapter.addData(orderList.content.return_status_lists);
				if (orderList.content.return_status_lists.size() > 0) {
					mPage++;
				}
			}
		}
	}

	final void checkReload() {
		if (!mNoMoreDate) {
			requestData();
		}
	}

}
