/*
 * Shows a paged pull-to-refresh list of news of the outlets type, keeping its own page counter and
 * loading flags. requestNewsListData is the single request path: it is skipped while a request is
 * in flight, and each successful response goes through setData, which replaces or appends rows and
 * advances mPage. Pull-down, the login event and the error button restart from page one, while
 * scrolling near the end loads the next page until an empty page sets mNoMoreDate. A network
 * failure shows the error view only when nothing is listed yet; otherwise it shows a toast.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.adapter.NewsListAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsListsDto;
import com.mia.miababy.model.MYNewsItemInfo;
import com.mia.miababy.model.MYNewsLists;
import com.mia.miababy.uiwidget.NewsEmpty;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

public class SpecialNewsListFragment extends BaseFragment implements View.OnClickListener {

	PullToRefreshListView mNewsList;
	NewsListAdapter newsListAdapter;
	LinearLayout errorView;
	private Button errorBtn;
	private NewsEmpty empty;
	/**
	 * Next page to request, counting from 1; setData increments it after each successful response.
	 */
	int mPage=1;
	/**
	 * Page size sent with every request.
	 */
	private int mCount = 20;
	/**
	 * True while a request is in flight; cleared in onRequestFinish.
	 */
	boolean mIsLoading;
	/**
	 * Set once a response page comes back empty; while set, checkReload requests nothing.
	 */
	boolean mNoMoreDate;

	public static SpecialNewsListFragment newInstance(Bundle bundle) {
		SpecialNewsListFragment fragment = new SpecialNewsListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void findViews(View contentView) {
		mNewsList = (PullToRefreshListView) contentView.findViewById(R.id.newslist);
		newsListAdapter = new NewsListAdapter(getActivity());
		mNewsList.setAdapter(newsListAdapter);
		errorView = (LinearLayout) contentView.findViewById(R.id.error_view);
		errorBtn = (Button) errorView.findViewById(R.id.error_btn);
		empty = (NewsEmpty) contentView.findViewById(R.id.empty);
		errorBtn.setOnClickListener(this);
		((BaseActivity)getActivity()).showLoading();
	}

	@Override
	public int getContentLayout() {
		return R.layout.news_list_fragment_layout;
	}

	@Override
	public void setListeners() {
		mNewsList.setPtrEnabled(true);
		mNewsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Returning to page 1 makes the next response replace the list instead of being
				// appended to it.
				mPage = 1;
				mNoMoreDate = false;
				requestNewsListData();
			}

		});
		mNewsList.setLoadMoreRemainCount(4);
		mNewsList.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				checkReload();
			}
		});
	}

	@Override
	public void process() {
		((BaseActivity)getActivity()).showLoading();
		requestNewsListData();
	}

	/**
	 * After a login the list is fetched again from the first page.
	 */
	public void onEventLogin(){
		mPage = 1;
		mNoMoreDate = false;
		requestNewsListData();
	}
	
	final void checkReload() {
		if(!mNoMoreDate){
			requestNewsListData();
		}
	}

	final void requestNewsListData() {
		// An overlapping request is dropped rather than queued, so a pull or scroll during a load
		// has no effect.
		if (mIsLoading)
			return;

		mIsLoading = true;
		MeNewsApi.getNewsList(MeNewsApi.RequestNewsType.outlets, mPage, mCount, new ApiCallback<NewsListsDto>() {
			@Override
			public void onRequestFinish() {
				// The views are reset and the loading flag cleared only while the fragment is
				// still attached to an activity.
				if(getActivity() != null) {
					((BaseActivity) getActivity()).hideProgress();
					mNewsList.onRefreshComplete();
					mNewsList.setVisibility(View.VISIBLE);
					errorView.setVisibility(View.GONE);

					mIsLoading = false;
				}
			}

			@Override
			public void onRequestSuccess(BaseDTO dto) {
				MYNewsLists content = ((NewsListsDto) dto).content;
				// A response with no content leaves both the rows and the page counter unchanged.
				if (content != null) {
					ArrayList<MYNewsItemInfo> lists = content.lists;
					setData(lists);
				}
			}

			@Override
			public void onSeesionFailure() {
				super.onSeesionFailure();
				EventBus.handleSessionFailure(SpecialNewsListFragment.this);
			}

			@Override
			public void onNetworkFailure(VolleyError error) {
				// The full-screen error view is used only when no rows are listed; with rows
				// already shown, the list stays and a toast appears.
				if (newsListAdapter.getData().isEmpty()) {
					mNewsList.setVisibility(View.GONE);
					errorView.setVisibility(View.VISIBLE);
				} else {
					ToastUtil.show(R.string.network_obstacle);
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.error_btn:
			 // The retry button reloads from the first page; mNoMoreDate is left as it is.
			 mPage = 1;
			 requestNewsListData();
			 break;

		default:
			break;
		}

	}
	final void setData(ArrayList<MYNewsItemInfo> myNewsArray) {
		// Any empty page ends load-more; for example, page 3 returning no items sets mNoMoreDate,
		// and mPage still moves on to 4.
		mNoMoreDate = (myNewsArray.isEmpty() || myNewsArray.size() == 0) ? true : false;
		// A first-page response replaces the existing rows instead of adding to them.
		if (mPage == 1) {
			newsListAdapter.getData().clear();
		}
		newsListAdapter.addData(myNewsArray);


		if(getActivity() != null){
			newsListAdapter.notifyDataSetChanged();
		}
		mPage ++;

		// The empty view is attached only when the list has no rows at all after this response.
		if(newsListAdapter.getData().size() == 0){
			empty.setEmptyData(true);
			mNewsList.setEmptyView(empty);
		}
		// Passes the no-more state to the adapter together with the current rows.
		ToastUtil.updateNoMoreState(mNoMoreDate, newsListAdapter);
	}

}
