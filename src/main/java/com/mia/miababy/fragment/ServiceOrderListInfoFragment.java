/*
 * Shows one status tab of service orders as a pull-to-refresh list with paging. The tab status
 * arrives in the fragment arguments from creatServiceOrderInfoFragment and is sent as its ordinal
 * with each list request. ServiceOrderInfoListDelegate parses the reply, and
 * ServiceOrderListViewProvider draws the rows, which report cancel and pay actions back here. A
 * cancel asks for confirmation, posts the request, reloads this list and tells the parent
 * listener, so sibling tabs refresh when they next resume.
 */
package com.mia.miababy.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequestManager;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ServiceOrderListItemView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.FastClickUtil;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceOrderListInfoFragment extends BaseFragment implements ServiceOrderListItemView.ServiceOrderListItemChangeListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener{
	/**
	 * Set by the parent when some tab changed an order. It is consumed in onResume and cleared by
	 * any refresh.
	 */
	boolean mNeedRefresh = false;
	PullToRefreshListView mListView;
	PageLoadingView mPageLoadingView;
	/**
	 * Replaced in findViews by the status stored in the arguments.
	 */
	ServiceOrderListTypeStatus mTabStatu = ServiceOrderListTypeStatus.all;
	RequestAdapter mAdapter;
	ServiceOrderInfoFragmentItemViewChangeListener mListener;

	/**
	 * True once process has created mAdapter. onResume checks it, so it never refreshes a null
	 * adapter.
	 */
	private boolean mIsInit = false;
	
	@Override
	public int getContentLayout() {
		return R.layout.service_order_list_info_fragment;
	}

	@Override
	public void findViews(View view) {
		this.mPageLoadingView = (PageLoadingView) view.findViewById(R.id.loadingview);
		this.mListView = (PullToRefreshListView)view.findViewById(R.id.order_list);
		this.mPageLoadingView.setContentView(this.mListView);
		this.mPageLoadingView.showLoading();
		// Requires construction through creatServiceOrderInfoFragment, which stores the status
		// under this same tabState key.
		this.mTabStatu = (ServiceOrderListTypeStatus) getArguments().getSerializable("tabState");
	}
	
	public static ServiceOrderListInfoFragment creatServiceOrderInfoFragment(ServiceOrderListTypeStatus tabStatu) {
		ServiceOrderListInfoFragment fragment = new ServiceOrderListInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("tabState", tabStatu);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void process() {
		this.initListView();
		// The first load shows the full-page loading view via beforeLoadData and finishes in
		// loadDataDone.
		this.mAdapter.loadData();
		mIsInit = true;
	}
	
	private void initListView(){
		this.mListView.setPtrEnabled(true);
		this.mAdapter = new RequestAdapter(this.mServiceOrderInfoListLoader, new ServiceOrderListViewProvider(this));
		this.mListView.setAdapter(this.mAdapter);
	}

	private DataLoader mServiceOrderInfoListLoader = new DataLoader() {

		@Override
		public void requestLoadMore(DataCallback callback,
				String nextId) {
			// Load-more reuses the refresh request, so the page sent is whatever getPageIndex
			// reports at that moment.
			this.requestRefresh(callback);
		}

		@Override
		public void requestRefresh(DataCallback callback) {
			// The server status is the enum ordinal: all sends 1, consumption 2 and refund 3,
			// since none takes 0.
			int status = mTabStatu.ordinal();
			int page = this.getPageIndex();
			ServiceOrderInfoListDelegate delegate= new ServiceOrderInfoListDelegate(ServiceOrderListInfoFragment.this, callback);
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("status", status);
			map.put("page", page);
			ApiRequestManager.sendRequest("http://api.shop.example/v_order/lists/", ServiceOrderDTO.class, delegate, map);
		}

		@Override
		protected void beforeLoadData() {
			mPageLoadingView.showLoading();
		}
		
		@Override
		protected void beforeRefresh() {
			super.beforeRefresh();
			// Clearing the flag here means any refresh, whatever started it, also satisfies a
			// pending request from the parent.
			mNeedRefresh = false;
		}
		
		@Override
		protected void handleFinish() {
			mListView.onRefreshComplete();
		}

		@Override
		protected void refreshDone(ArrayList<? extends MYData> result) {
			// Exactly one of the content and empty views is shown, decided by whether the loader
			// holds any rows.
			mPageLoadingView.showContent(!this.isEmpty());
			mPageLoadingView.showEmpty(this.isEmpty());
			
			mAdapter.notifyDataSetChanged();
		}

		@Override
		protected void loadDataDone(
				ArrayList<? extends MYData> result) {
			// Initial load and load-more end the same way as a refresh.
			this.refreshDone(result);
		}

		@Override
		protected void loadMoreDone(
				ArrayList<? extends MYData> result) {
			this.refreshDone(result);
		}
		
		@Override
		protected void handleFailure(Throwable error) {
			// With no rows yet, the whole page becomes a network error view. With rows already
			// shown, they stay and only a toast appears.
			if (this.isEmpty()) {
				mPageLoadingView.showNetworkError();
			}else {
				ToastUtil.showToast(R.string.network_error);
			}
			
		}
		
	};

	/**
	 * The none status has no case, so the layout's default empty text stays.
	 */
	private void setEmptyText(){
		if(this.mTabStatu != null) {
			switch(this.mTabStatu) {
				case all:
					this.mPageLoadingView.setEmptyText(R.string.service_noPiad_list_empty);
					break;
				case consumption:
					this.mPageLoadingView.setEmptyText(R.string.service_consumption_list_empty);
					break;
				case refund:
					this.mPageLoadingView.setEmptyText(R.string.service_refund_list_empty);
					break;
			}
		}
	}
	
	@Override
	public void setListeners() {
		this.mPageLoadingView.subscribeRefreshEvent(this);
		this.mListView.setOnRefreshListener(this);
		this.mListView.setOnLoadMoreListener(this);
		// Done here rather than in findViews, which must first read the tab status from the
		// arguments.
		this.setEmptyText();
	}
	
    /**
     * Reloads from scratch, showing the loading view again.
     */
    public void onEventErrorRefresh() {
    	mAdapter.loadData();
	}

	@Override
	public void onCancel(final String orderPreId) {
		MYAlertDialog dialog = new MYAlertDialog(getActivity(), 2131099882);
		dialog.setMessage(R.string.service_order_cancel_info);
		dialog.setPositiveButton(getActivity().getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,int which) {
						// A fast repeat tap on OK skips the cancel request but still closes the
						// dialog.
						if (!FastClickUtil.isFastClick()) {
							cancelOrder(orderPreId);
						}
						dialog.dismiss();
					}
				});
		dialog.setNegativeButton(getActivity().getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,int which) {
						dialog.dismiss();
					}
				});
		dialog.show();	
	}
	
	/**
	 * Posts the superior order code as a JSON body under superior_order_code. On success it
	 * reloads this list and notifies the parent, which marks all three tabs for refresh.
	 */
	final void cancelOrder(String orderPreId) {
		ApiCallback<BaseDTO> callback = new ApiCallback<BaseDTO>() {

			@Override
			public void onNetworkFailure(VolleyError error) {
				this.showNetworkErrorToast();
			}

			@Override
			public void onRequestSuccess(BaseDTO result) {
				mAdapter.refresh();
				if(mListener != null){
					mListener.onItemChanged();
				}
			}

			@Override
			public void onRequestError(BaseDTO result) {
				// A server-side rejection shows the reply's code through ToastUtil and leaves the
				// list as is.
				ToastUtil.showToast(result.code);
			}
			
		};
		JsonRequest<BaseDTO> request = new JsonRequest<BaseDTO>("http://api.shop.example/v_order/cancel/", BaseDTO.class, callback.getListener(), callback.getErrorListener());
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("superior_order_code", orderPreId);
        String json = GsonUtil.getInstance().toJson(param);
        request.setRequestBody(json);
        ApiRequestManager.addRequest(request);
	}


	@Override
	public void onPay() {
		if(mListener != null){
			mListener.onItemChanged();
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		mAdapter.refresh();
	}

	@Override
	public void onLoadMore() {
		mAdapter.loadMore();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only when the parent flagged this tab and process has already built the
		// adapter.
		if(mNeedRefresh && mIsInit) {
			mAdapter.refresh();
			mNeedRefresh = false;
		}
	}

	public void setPageInfoChangeListener(ServiceOrderInfoFragmentItemViewChangeListener listener) {
		this.mListener = listener;
	}
	
	public void setNeedRefresh() {
		this.mNeedRefresh = true;
	}

	public interface ServiceOrderInfoFragmentItemViewChangeListener {
		void onItemChanged();
	}

	public enum ServiceOrderListTypeStatus {
		none,
		all,
		consumption,
		refund;
		// maps the tab index given as text ("0".."2") to a status
		public static ServiceOrderListTypeStatus getTypeFromName(String name) {
			if("0".equals(name)) {
			    return ServiceOrderListTypeStatus.all;
			}else if("1".equals(name)) {
				return ServiceOrderListTypeStatus.consumption;
			}else if("2".equals(name)) {
				return ServiceOrderListTypeStatus.refund;
			}
			return null;
		}
	}
}
