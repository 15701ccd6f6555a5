/*
 * Shows the user's expired sent red bags (share records) as a paged pull-to-refresh list.
 * findViews and setListeners set up the list and its refresh and load-more triggers, and process
 * starts the first load. requestListData fetches the page held in page and passes the reply to
 * setData, which fills the adapter, advances page and updates the parent's header tips and the
 * footer notice. The shared state is page, mIsLoading and mNoMoreDate. Each request remembers the
 * page it asked for, so a reply for a later page that arrives after a reset to page 1 is discarded
 * and page 1 is fetched in its place.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.RedBagListAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.MySendRedBagContent;
import com.mia.miababy.uiwidget.RedBagView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.SessionUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

/**
 * 已过期的发出红包
 */
public class HasExpiredSendRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {

	private TextView mEmpty;
	private View mContentView;
	PageLoadingView mPageLoadingView;
	PullToRefreshListView mRedBagListView;
	/**
	 * Latest page only; the accumulated rows live in the adapter, and null here means no list has
	 * arrived yet.
	 */
	List<MyRedBagShareInfo> mRedbagList;

	/**
	 * Next page to request; setData advances it only when a page brought rows.
	 */
	int page = 1;
	boolean mIsLoading;
    boolean mNoMoreDate;

	private View mBottomTips;
    private View mHeaderLine;
	private TextView mTipsText;

	MySendRedBagContent mMySendRedBagContent;

	RedBagListAdapter mRedBagListAdapter;

	/**
	 * Load-more entry point; it stops once a page came back empty, until refresh, login or a share
	 * success clears mNoMoreDate.
	 */
	final void checkReload() {
		if(mNoMoreDate) {
			return;
		}
		requestListData();
	}

	private void initEmpty() {
		View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_empty_view, null);
		this.mEmpty = (TextView) emptyview.findViewById(R.id.red_bag_empty_textview);
		mEmpty.setText(R.string.empty_text_expired);
		mRedBagListView.setEmptyView(emptyview);
	}

	public static HasExpiredSendRedBagFragment newInstance(Bundle args) {
		HasExpiredSendRedBagFragment fragment = new HasExpiredSendRedBagFragment();
		fragment.setArguments(args);
		return fragment;
	}

	final void requestListData() {
		if(this.mRedbagList == null) {
			this.mPageLoadingView.showLoading();
		}
		if(!mIsLoading){
			mIsLoading = true;
			// Example: page 3 is in flight when the user pulls to refresh, so page becomes 1 but
			// that call is dropped by mIsLoading. The page-3 reply is then ignored in
			// onRequestSuccess, and onRequestFinish issues the page-1 request.
			final int requestPage = page;
			RedBagApi.getSentRedBagList(RedBagApi.SendRedBagType.expired, page,new ApiCallback<MySendRedBagList>() {
				@Override
				public void onNetworkFailure(VolleyError error) {
					// With no rows yet the page shows the network error; otherwise the rows stay
					// and only a toast appears.
					if(mRedBagListAdapter.getSentRedBags().isEmpty()){
						mPageLoadingView.showNetworkError();
					} else {
						ToastUtil.showToast(R.string.miababy_errormsg_network_unavailable);
					}
				}

				@Override
				public void onRequestFinish() {
					mRedBagListView.onRefreshComplete();
					mPageLoadingView.hideLoading();
					HasExpiredSendRedBagFragment.this.mIsLoading = false;
					// The re-request comes after mIsLoading is cleared; otherwise the guard would
					// drop it.
					if(page == 1 && requestPage != 1){
						requestListData();
					}
				}

				@Override
				public void onRequestSuccess(BaseDTO response) {
					if(page == 1 && requestPage != 1){
						return;
					}
					mPageLoadingView.showContent();
					mMySendRedBagContent = ((MySendRedBagList) response).content;
					mRedbagList = mMySendRedBagContent.redbag_share_lists;
					if(mRedbagList !=null ) {
                        // An empty page marks the end, which stops further load-more.
                        mNoMoreDate = mRedbagList.size() == 0 || mRedbagList.isEmpty();
                        setData();
					}
				}

				@Override
				public void onSeesionFailure() {
					super.onSeesionFailure();
					SessionUtil.handleSessionFailure(HasExpiredSendRedBagFragment.this);
				}

			});
		}

	}
	final void setData() {

		// The adapter is cleared on page 1 even when that page is empty, so a refresh that returns
		// nothing leaves the adapter empty.
		if(page == 1){
			mRedBagListAdapter.getSentRedBags().clear();
		}
		// Example: page 1 returns 8 rows, so page becomes 2; a later empty page leaves it at 2.
		if(mRedbagList .size() >0){
			page++;
		}
		mRedBagListAdapter.addSentRedBags(mRedbagList,RedBagApi.SendRedBagType.expired);
		if(getActivity()!=null) {
			mRedBagListAdapter.notifyDataSetChanged();
		}
		// Any parent fragment is cast to MySendRedBagFragment, so a parent of another type fails
		// here.
		if (getParentFragment() != null) {
			((MySendRedBagFragment) getParentFragment()).setHeaderBindTips(mMySendRedBagContent.bind_notice, mMySendRedBagContent.bind_link_text);
		}

		//底部提示
		if(!mRedBagListAdapter.getSentRedBags().isEmpty()){
			// The footer notice is only updated while the adapter holds rows.
			if(!TextUtils.isEmpty(mMySendRedBagContent.notice)){
				mBottomTips.setVisibility(View.VISIBLE);
				mTipsText.setVisibility(View.VISIBLE);
                mTipsText.setText(mMySendRedBagContent.notice);
			}else{
				mBottomTips.setVisibility(View.GONE);
			}
		}

    }

	@Override
	public int getContentLayout() {
		return R.layout.my_redbag_fragment;
	}

	@Override
	public void findViews(View v) {
		this.mPageLoadingView = (PageLoadingView) v.findViewById(R.id.page_loading_view_id);
		mContentView = v.findViewById(R.id.content_listview_id);
		this.mPageLoadingView.setContentView(mContentView);
		mPageLoadingView.subscribeRefreshEvent(this);

		mRedBagListView = (PullToRefreshListView) v.findViewById(R.id.listview_id);
		mRedBagListView.setPtrEnabled(true);
		mRedBagListAdapter = new RedBagListAdapter(getActivity(),this);

		mBottomTips = LayoutInflater.from(getActivity()).inflate(R.layout.hasexpire_bottom_tips, null);
		mTipsText = (TextView) mBottomTips.findViewById(R.id.tips_textview);
		mRedBagListView.getRefreshableView().addFooterView(mBottomTips);

        mHeaderLine = LayoutInflater.from(getActivity()).inflate(R.layout.redbag_header_line, null);
        mRedBagListView.getRefreshableView().addHeaderView(mHeaderLine);

		mRedBagListView.setAdapter(mRedBagListAdapter);
		initEmpty();

	}

	/**
	 * Retries the current page without resetting paging.
	 */
	public void onEventErrorRefresh() {
		requestListData();
	}

	public void onEventLogin() {
		page = 1;
        mNoMoreDate = false;
		requestListData();
	}

	@Override
	public void process() {
		requestListData();
	}


	@Override
	public void setListeners() {
		mRedBagListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
                mNoMoreDate = false;
				requestListData();
			}
		});
		mRedBagListView.setLoadMoreRemainCount(4);
		mRedBagListView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				checkReload();
			}
		});
	}

	/**
	 * After a successful share, paging restarts from page 1.
	 */
	public void onEventRedBagShareSuccecc() {
		page = 1;
        mNoMoreDate = false;
		requestListData();
	}

	@Override
	public void onUseRedBag(MyRedBag myRedBag) {

	}

	@Override
	public void onShareRedBag(MyRedBagShareInfo myRedShareBag, boolean queryFriendsInfo) {
		// Share taps from items pass straight to RedBagShareHelper with the item and its
		// queryFriendsInfo flag; use taps are ignored.
		RedBagShareHelper.shareRedBag(myRedShareBag, queryFriendsInfo);
	}
}
