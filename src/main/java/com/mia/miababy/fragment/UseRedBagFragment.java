/*
 * Shows the user's used red bags in a paged pull-to-refresh list with a header, a notice footer
 * and an empty view. requestListData is the single request path, guarded by mIsLoading; each
 * successful response is stored in mRedbagList and mMyReceivedRedBagContent and then applied by
 * setData. setData clears the rows on page one, advances the page counter only for a non-empty
 * page, and hands the bind notice to a parent MyRedBagFragment. Pull-down and login restart from
 * page one, the error retry repeats the current page, and load-more stops once an empty page sets
 * mNoMoreDate. The item change callbacks do nothing for used red bags.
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
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

/**
 * 红包已使用的列表界面
 *
 */
public class UseRedBagFragment extends BaseFragment implements RedBagView.RedBagItemChangeListener{

	PageLoadingView mPageLoadingView;
	PullToRefreshListView mRedBagListView;
	RedBagListAdapter mRedBagListAdapter;
	/**
	 * Holds only the most recent response page, not every listed row; it stays null until the
	 * first successful response.
	 */
	List<MyRedBag> mRedbagList;
	/**
	 * Content of the most recent response; setData reads its bind and notice texts.
	 */
	MyReceivedRedBagContent mMyReceivedRedBagContent;
	/**
	 * Next page to request, counting from 1.
	 */
	int page = 1;
	boolean mIsLoading;
	boolean mNoMoreDate;
	private View mBottomTips;
	private TextView mTipsText;

	public static UseRedBagFragment newInstance(Bundle bundle) {
		UseRedBagFragment fragment = new UseRedBagFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	final void checkReload() {
		if(!mNoMoreDate){
			requestListData();
		}
	}
	final void requestListData(){

		// The page loading state is shown only before the first successful response, and it is
		// checked before the in-flight guard.
		if(mRedbagList == null){
			mPageLoadingView.showLoading();
		}

		if (mIsLoading)
			return;

		mIsLoading = true;
		RedBagApi.getReceivedRedBagList(RedBagApi.ReceiveRedBagType.used, page, new ApiCallback<MyReceiveRedBagList>() {
			@Override
			public void onRequestFinish() {
				mRedBagListView.onRefreshComplete();
				mPageLoadingView.hideLoading();
				mIsLoading = false;
			}

			@Override
			public void onRequestSuccess(BaseDTO dto) {
				mPageLoadingView.showContent();
				mMyReceivedRedBagContent = ((MyReceiveRedBagList) dto).content;
				// The content is read without a null check, unlike redbag_lists just below.
				mRedbagList = ((MyReceiveRedBagList) dto).content.redbag_lists;
				if(mRedbagList != null){
					// An empty page ends load-more: checkReload makes no further requests until a
					// refresh or login clears this flag.
					mNoMoreDate = (mRedbagList.size() != 0 && !mRedbagList.isEmpty()) ? false : true;
					setData();
				}
			}

			@Override
			public void onSeesionFailure() {
				super.onSeesionFailure();
				EventBus.handleSessionFailure(UseRedBagFragment.this);
			}

			@Override
			public void onNetworkFailure(VolleyError error) {
				if(mRedBagListAdapter.getData().isEmpty()){
					mPageLoadingView.showNetworkError();
				} else{
					ToastUtil.show(R.string.network_obstacle);
				}
			}
		});
	}

	final void setData() {
		// The page counter moves on only for a non-empty page; for example, page 2 returning 5
		// items makes it 3, while an empty page 2 leaves it at 2.
		if (mRedbagList.size() > 0) {
			if (page == 1) {
				mRedBagListAdapter.getData().clear();
			}
			page++;
		}
			// Rows are added with the used type so the adapter can show them as used red bags.
			mRedBagListAdapter.addData(mRedbagList, RedBagApi.ReceiveRedBagType.used);
			if (getActivity() != null) {
				mRedBagListAdapter.notifyDataSetChanged();
			}

		// 设置绑定提示
		if (getParentFragment() instanceof MyRedBagFragment) {
			((MyRedBagFragment) getParentFragment()).setHeaderBindTips(mMyReceivedRedBagContent.bind_notice, mMyReceivedRedBagContent.bind_link_text);
		}

		// The footer tip is updated only when rows exist; with an empty list its visibility is
		// left unchanged.
		if(!mRedBagListAdapter.getData().isEmpty()){
			if(!TextUtils.isEmpty(mMyReceivedRedBagContent.notice)){
				mBottomTips.setVisibility(View.VISIBLE);
				mTipsText.setVisibility(View.VISIBLE);
				mTipsText.setText(mMyReceivedRedBagContent.notice);
			} else {
				mBottomTips.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void findViews(View contentView) {
		mPageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_Loading_view);
		View contentLayout = contentView.findViewById(R.id.red_bag_list_page_layout);
		mPageLoadingView.setContentView(contentLayout);
		mPageLoadingView.subscribeRefreshEvent(this);
		mRedBagListView = (PullToRefreshListView) contentView.findViewById(R.id.red_bag_list);
		mRedBagListView.setPtrEnabled(true);
		mRedBagListAdapter = new RedBagListAdapter(getActivity(), this);
		// The footer is inflated once here, and setData shows or hides it depending on the
		// response notice.
		mBottomTips = LayoutInflater.from(getActivity()).inflate(R.layout.red_bag_use_bottom_tips, null);
		mTipsText = (TextView) mBottomTips.findViewById(R.id.tips_text);
		// Header and footer are added before setAdapter is called on the list.
		mRedBagListView.getRefreshableView().addFooterView(mBottomTips);

		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.my_red_bag_list_header, null);
		mRedBagListView.getRefreshableView().addHeaderView(headerView);

		mRedBagListView.setAdapter(mRedBagListAdapter);
		initEmpty();
	}

	/**
	 * Empty view shown by the list when it has no rows.
	 */
	private void initEmpty(){
		View empty = LayoutInflater.from(getActivity()).inflate(R.layout.my_data_empty_layout, null);
		TextView text = (TextView) empty.findViewById(R.id.text);
		text.setText(R.string.select_red_bag_empty_text);
		mRedBagListView.setEmptyView(empty);
	}

	@Override
	public int getContentLayout() {
		return R.layout.red_bag_tyep_layout;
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

	@Override
	public void process() {
		requestListData();
	}
	/**
	 * A retry from the error state repeats the current page and keeps mNoMoreDate.
	 */
	public void onEventErrorRefresh(){
		requestListData();
	}
	/**
	 * After a login the list is fetched again from the first page.
	 */
	public void onEventLogin(){
		page = 1;
		mNoMoreDate = false;
		requestListData();
	}

    /**
     * Used red bags offer no use or share action, so both callbacks do nothing.
     */
    @Override
    public void onUseRedBag(MyRedBag myRedBag){}

    @Override
    public void onShareRedBag(MyRedBagShareInfo myRedBagShareInfo, boolean haveShared){}
}
