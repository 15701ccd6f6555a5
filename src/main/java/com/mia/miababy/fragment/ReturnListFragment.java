/*
 * Shows the user's return records in a pull-to-refresh list, fetched 10 per page, with the next
 * page requested when 4 rows remain. process sets up the adapter, adds a footer empty view, puts a
 * hidden tip bar at the top of the page content, then requests page 1. requestData posts the page
 * and page size as JSON. processResponseData merges the rows, updates the tip from button_text,
 * and decides whether the footer shows the empty state sized to the screen. mIsLoading keeps one
 * request in flight, mNoMoreDate stops load-more after an empty response, and a posted value of
 * 1000 makes onEventLogin reload page 1.
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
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
import com.mia.miababy.uiwidget.ReturnListEmptyView;
import com.mia.miababy.uiwidget.VoluntarilyReturnHead;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.EventBusUtil;
import com.mia.miababy.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams")
public class ReturnListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Parent of the list. addTipView inserts the tip bar at its index 0, above everything else.
	 */
	private LinearLayout mPageContent;

	/**
	 * 1-based page for the next request. It rises only after a non-empty page, so a failed or
	 * empty response re-requests the same page.
	 */
	private int mPage = 1; // 当前页数
	private int mPageCount = 10;// 默认的每页加载数量
	private final int mReloadNumber = 4; // 默认开始加载需要显示的剩余数
	/**
	 * Set from each response and cleared only by onRefresh. While it is true, checkReload sends
	 * nothing.
	 */
	private boolean mNoMoreDate; // 控制不需要再次加载

	PullToRefreshListView mListview;
	PageLoadingView mPageLoadingView;

	protected boolean mIsLoading;

	ProductReturnListAdapter mAdapter;
	private VoluntarilyReturnHead mReutnHead;
	/**
	 * Stays in the list as a footer. showEmpty toggles its empty state, and setHeight sizes it
	 * when the first page is empty.
	 */
	private ReturnListEmptyView mEmptyView;
	/**
	 * Hidden until displayTip receives a non-empty button_text.
	 */
	private View mTipView;
	private TextView mTipTextView;
	
	@Override
	public int getContentLayout() {
		return R.layout.product_return_list_fragment;
	}

	@Override
	public void findViews(View view) {
		mListview = (PullToRefreshListView) view
				.findViewById(R.id.return_listview);
		mPageLoadingView = (PageLoadingView) view
				.findViewById(R.id.return_pageloading);
		mPageLoadingView.setContentView(mListview);

		mPageContent = (LinearLayout) view.findViewById(R.id.page_content);
	}

	/**
	 * Retries with mPage unchanged, so the same page is requested again.
	 */
	public void onEventErrorRefresh(){
		this.requestData();
	}
	
	public void onEventLogin(Integer eventType){
		// Matches the value posted by onSeesionFailure. Restarting at page 1 makes the next
		// success replace the list.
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
		if (null != mAdapter) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull during a pending load is dropped, but the indicator is closed at once.
		if (mIsLoading) {
			mListview.onRefreshComplete();
			return;
		}
		mPage = 1;
		mNoMoreDate = false;
		requestData();
	}

	@Override
	public void setListeners() {
		mListview.setLoadMoreRemainCount(mReloadNumber);
		mListview.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				checkReload();
			}
		});
	}

	@Override
	public void process() {
		this.initListView();
		// Must run before the first response, because displayTip and calcEmptyHeight both use
		// mTipTextView.
		this.addTipView();
		mPageLoadingView.showLoading();
		mPageLoadingView.subscribeRefreshEvent(this);
		mPage = 1;
		requestData();
	}

	private void initListView() {
		mListview.setPtrEnabled(true);
		mListview.setOnRefreshListener(this);

		mAdapter = new ProductReturnListAdapter(getActivity(),
				ReturnTab.RETURN_TAB);
		
		mReutnHead = new VoluntarilyReturnHead(this.getActivity());
		mReutnHead.initThisView(R.drawable.return_product_record, R.drawable.return_product_voluntarily, getString(R.string.return_list_voluntarily_return_list_desc));
		
		mEmptyView = new ReturnListEmptyView(this.getActivity());

		// The footer is added before setAdapter, which older ListView versions require.
		mListview.getRefreshableView().addFooterView(mEmptyView);
		mListview.setAdapter(mAdapter);
	}
	
	private void addTipView() {
		mTipView = View.inflate(this.getActivity(), R.layout.return_list_tip_view, null);
		mTipTextView = (TextView) mTipView.findViewById(R.id.return_list_tip_textView);
		
		mTipView.setVisibility(View.GONE);
		mPageContent.addView(mTipView, 0);
	}
	
	/**
	 * Does nothing while a request is pending. Otherwise it sends page mPage with mPageCount rows.
	 */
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
				// Full-page error only when no rows are listed. Otherwise the superclass handling
				// runs and the rows stay.
				if (mAdapter.getData().isEmpty()) {
					mPageLoadingView.showNetworkError();
				} else {
					super.onNetworkFailure(error);
				}
			}
			
			@Override
			public void onRequestError(BaseDTO baseDTO) {
				// A request error with rows already shown leaves them in place without a page
				// error.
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
				mListview.onRefreshComplete();
				// Clearing the flag here is what lets later load-more or refresh requests run.
				mIsLoading = false;
				mPageLoadingView.hideLoading();
			}
			
			@Override
			public void onSeesionFailure() {
				super.onSeesionFailure();
				EventBusUtil.post(ReturnListFragment.this, Integer.valueOf(1000));
			}

		};
		ApiRequest<OrderReturnListDto> request = new ApiRequest<OrderReturnListDto>(
				"http://api.shopping.example/returns/order_returns/", OrderReturnListDto.class,
				callback.getListener(), callback.getErrorListener());
		Map<String, String> bodyParams = new HashMap<String, String>();
		// For page 1 the JSON body holds page "1" and iPageSize "10".
		bodyParams.put("page", String.valueOf(params.page));
		bodyParams.put("iPageSize", String.valueOf(params.pageSize));
		request.setBody(GsonUtil.getInstance().toJson(bodyParams));
		ReturnProductApi.send(request);
	}

	/**
	 * Null input changes nothing. For example, page 1 with no rows sets mNoMoreDate, keeps mPage
	 * at 1 and shows the full-height empty footer. Page 1 with 10 rows moves mPage to 2 and hides
	 * the footer's empty state.
	 */
	final void processResponseData(BaseDTO dto) {
		if (dto == null) {
			return;
		}

		OrderReturnListDto orderList = (OrderReturnListDto) dto;
		mNoMoreDate = orderList.content == null
				|| orderList.content.return_status_lists == null
				|| orderList.content.return_status_lists.isEmpty();
		if (orderList.content != null) {
			if (mPage == 1) {
				mAdapter.clear();
			}
			if (orderList.content.return_status_lists != null) {
				mAdapter.addData(orderList.content.return_status_lists);
				if (orderList.content.return_status_lists.size() > 0) {
					mPage++;
				}
			}
			// Only runs when content is present, so a response without content keeps the previous
			// tip.
			this.displayTip(orderList);
		}

		// The empty state can only apply before any row has loaded. After a non-empty page mPage
		// is above 1, so a later empty page leaves the footer hidden.
		boolean hasEmpty = mNoMoreDate && mPage == 1;
		if (hasEmpty) {
			// Safe to measure here because displayTip has already set this response's tip text.
			mEmptyView.setHeight(this.calcEmptyHeight());
		}
		mEmptyView.showEmpty(hasEmpty);

		// The scrollbar is hidden while the footer fills the screen as the empty state.
		mListview.getRefreshableView().setVerticalScrollBarEnabled(!hasEmpty);
	}

	final void checkReload() {
		if (!mNoMoreDate) {
			requestData();
		}
	}

	private int calcEmptyHeight() {
		// Height left for the empty footer. For example, a 1920 display minus a 60 status bar
		// minus a 150 bottom dimension gives 1710, or 1620 once a 90-pixel tip is showing.
		int listViewHeight = UiUtils.getDisplayHeight() - UiUtils.getStatusBarHeight() - UiUtils.getDimensionPixelSize(R.dimen.return_product_apply_bottom_height);
		if(!TextUtils.isEmpty(mTipTextView.getText().toString())) {
			listViewHeight -= UiUtils.measureHeight(mTipView);
		}
		return listViewHeight;
		
	}

	private void displayTip(OrderReturnListDto orderList) {
		String tip = orderList.content.button_text;
		mTipTextView.setText(tip);
		// A null or empty button_text hides the bar, and any other text shows it, so the tip
		// follows the latest response.
		mTipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
	}
}
