/*
 * Shows the user's expired received red bags as a paged pull-to-refresh list. findViews builds the
 * list, adapter, footer tip, header line and empty view, setListeners wires refresh and load-more,
 * and process starts the first load. Every load goes through requestListData, whose success path
 * hands the page to setData; setData appends the page to the adapter, advances page and updates
 * the parent's header tips and the footer notice. page, mIsLoading and mNoMoreDate are shared by
 * all entry points, and the paths that restart from the top (refresh, login) set page to 1 and
 * mNoMoreDate to false before requesting.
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
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.model.MyReceivedRedBagContent;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.uiwidget.RedBagView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.SessionUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

/**
 * 已过期的红包
 */
public class HasExpiredRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener {

	private TextView mEmpty;
	private View mContentView;
	PageLoadingView mPageLoadingView;
	PullToRefreshListView mRedBagListView;
	/**
	 * Holds only the latest page from the server, while the accumulated rows live in the adapter.
	 * It stays null until a response with a list arrives, and requestListData shows the full-page
	 * loader only while it is null.
	 */
	List<MyRedBag> mRedbagList;

	/**
	 * Next page to request, starting at 1; setData advances it only when a page brought rows.
	 */
	int page = 1;
	/**
	 * True while a request is in flight, so overlapping triggers (refresh, load-more, retry) are
	 * dropped; onRequestFinish clears it.
	 */
	boolean mIsLoading;
    /**
     * Set once a page comes back empty; checkReload then stops load-more until refresh or login
     * clears it.
     */
    boolean mNoMoreDate;

	private View mBottomTips;
    private View mHeaderLine;
	private TextView mTipsText;

	MyReceivedRedBagContent mMyReceivedRedBagContent;

	RedBagListAdapter mRedBagListAdapter;

	/**
	 * Load-more entry point: after an empty page it does nothing, otherwise it requests the page
	 * held in page.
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

	public static HasExpiredRedBagFragment newInstance(Bundle args) {
		HasExpiredRedBagFragment fragment = new HasExpiredRedBagFragment();
		fragment.setArguments(args);
		return fragment;
	}

	final void requestListData() {
		if(this.mRedbagList == null) {
			this.mPageLoadingView.showLoading();
		}
		if(!mIsLoading){
			mIsLoading = true;
			RedBagApi.getReceivedRedBagList(RedBagApi.ReceiveRedBagType.expired, page,new ApiCallback<MyReceiveRedBagList>() {
				@Override
				public void onNetworkFailure(VolleyError error) {
					// With no rows yet the whole page shows the network error; if rows are already
					// shown they stay, and only a toast appears.
					if(mRedBagListAdapter.getReceivedRedBags().isEmpty()){
						mPageLoadingView.showNetworkError();
					} else {
						ToastUtil.showToast(R.string.miababy_errormsg_network_unavailable);
					}
				}

				@Override
				public void onRequestFinish() {
					// Runs after success or failure alike, so the spinners stop and the loading
					// flag is released either way.
					mRedBagListView.onRefreshComplete();
					mPageLoadingView.hideLoading();
					HasExpiredRedBagFragment.this.mIsLoading = false;
				}

				@Override
				public void onRequestSuccess(BaseDTO response) {
					mPageLoadingView.showContent();
					// A reply without content leaves page, the list and the flags unchanged.
					if (((MyReceiveRedBagList) response).content == null) {
						return;
					}
					mMyReceivedRedBagContent = ((MyReceiveRedBagList) response).content;
					mRedbagList = mMyReceivedRedBagContent.redbag_lists;
					if(mRedbagList !=null ) {
                        mNoMoreDate = mRedbagList.size() == 0 || mRedbagList.isEmpty();
                        setData();
					}
				}

				@Override
				public void onSeesionFailure() {
					super.onSeesionFailure();
					SessionUtil.handleSessionFailure(HasExpiredRedBagFragment.this);
				}

			});
		}

	}
	final void setData() {

		// Example: the first load returns 10 rows with page 1, so the adapter is cleared, page
		// becomes 2 and the rows are added. A later page with 0 rows leaves page at 2 and adds
		// nothing. Clearing happens only when page 1 itself brings rows.
		if(mRedbagList .size() >0){
			if(page == 1){
				mRedBagListAdapter.getReceivedRedBags().clear();
			}
			page++;
		}

		mRedBagListAdapter.addReceivedRedBags(mRedbagList,RedBagApi.ReceiveRedBagType.expired);
		if(getActivity()!=null) {
			mRedBagListAdapter.notifyDataSetChanged();
		}
		// Any parent fragment is cast to MyRedBagFragment, so a parent of another type fails here.
		if (getParentFragment() != null) {
			((MyRedBagFragment) getParentFragment()).setHeaderBindTips(mMyReceivedRedBagContent.bind_notice, mMyReceivedRedBagContent.bind_link_text);
		}

		//底部提示
		if(!mRedBagListAdapter.getReceivedRedBags().isEmpty()){
			// The footer notice is only updated when the adapter holds rows; with no rows its
			// visibility is left as it was.
			if(!TextUtils.isEmpty(mMyReceivedRedBagContent.notice)){
				mBottomTips.setVisibility(View.VISIBLE);
				mTipsText.setVisibility(View.VISIBLE);
                mTipsText.setText(mMyReceivedRedBagContent.notice);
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

	/**
	 * Restarts paging from page 1 after login.
	 */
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
				// Restarts from page 1; if a request is still in flight, requestListData drops
				// this call because of the mIsLoading guard.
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
	 * Item callbacks from RedBagView; both are empty here, so use and share taps on these items do
	 * nothing.
	 */
	@Override
	public void onUseRedBag(MyRedBag myRedBag) {

	}

	@Override
	public void onShareRedBag(MyRedBagShareInfo myRedShareBag, boolean queryFriendsInfo) {

	}
}
