/*
 * Shows the paged list of group messages. lazyLoad starts the first request, and requestNews asks
 * for page pageNo of pageSize items while no request is loading. onNewsLoaded receives each reply
 * list, replaces or appends the items, advances pageNo and marks the end on an empty page.
 * Pull-to-refresh, the retry button and onEventLogin go back to page 1, and the list's load-more
 * event calls loadMore.
 */
package com.mia.miababy.module.personal.message;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ListUtils;

import java.util.ArrayList;

public class GroupNewsListFragment extends BaseFragment implements View.OnClickListener{

	PullToRefreshListView listView;
	NewsEmpty emptyView;
	LinearLayout retryLayout;
	/**
	 * Next page to request, starting at 1. onNewsLoaded increments it after every page, whether
	 * the page is empty or not.
	 */
	int pageNo = 1;
	boolean allLoaded;
	boolean loading;
	
	NewsListAdapter adapter;
	private int pageSize = 20;
	private Button retryButton;

	/**
	 * 获得一个实例
	 */
	public static GroupNewsListFragment newInstance() {
		GroupNewsListFragment fragment = new GroupNewsListFragment();
		fragment.setArguments(null);
		return fragment;
	}

	// 第一页时替换列表数据，否则追加
	void onNewsLoaded(ArrayList list) {
		// An empty page ends paging: allLoaded stops loadMore and is passed to the list and to the
		// adapter's load-more state. For example, pages 1 and 2 of 20 items each, then an empty
		// page 3, leave 40 items and pageNo at 4.
		allLoaded = list.isEmpty() || list.size() == 0;
		listView.onLoadMoreComplete(allLoaded);
		// Page 1 replaces the earlier items, so a refresh or a retry does not duplicate rows.
		if (pageNo == 1) {
			adapter.getItems().clear();
		}
		adapter.addItems(list);
		// The adapter is notified only while the fragment is attached to an activity.
		if (getActivity() != null) {
			adapter.notifyDataSetChanged();
		}
		pageNo++;
		// With no items at all, the group variant of the empty view (false) is installed.
		if (adapter.getItems().size() == 0) {
			emptyView.setEmptyData(false);
			listView.setEmptyView(emptyView);
		}
		ListUtils.updateLoadMoreState(allLoaded, adapter);
	}

	void loadMore() {
		if (!allLoaded) {
			requestNews();
		}
	}

    @Override
	public final int getLayoutResId() {
		return R.layout.news_list;
	}

    @Override
	public final void initView(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.news_list);
		adapter = new NewsListAdapter(getActivity());
		listView.showLoadMoreLoading();
		listView.setAdapter(adapter);
		retryLayout = (LinearLayout) view.findViewById(R.id.retry_layout);
		retryButton = (Button) this.retryLayout.findViewById(R.id.retry_btn);
		emptyView = (NewsEmpty) view.findViewById(R.id.news_empty_view);
		retryButton.setOnClickListener(this);
		((BaseActivity)getActivity()).showProgressLoading();
    }

    @Override
    public final void initData() {
    	listView.setPtrEnabled(true);
		// While a request is in flight a refresh keeps the paging, so that reply is not taken as
		// page 1.
		listView.setOnRefreshListener(refreshView -> { if (!loading) { pageNo = 1; allLoaded = false; } requestNews(); });
        listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(() -> loadMore());
    }

	@Override
	public final void lazyLoad() {
		((BaseActivity)getActivity()).showProgressLoading();
		requestNews();
	}
	
	/**
	 * The loading flag keeps one request in flight; a call made while it is set is dropped, not
	 * queued.
	 */
	final void requestNews() {
		if(loading) return;
		loading = true;
		MeNewsApi.getNewsList(MeNewsApi.RequestNewsType.group, pageNo, pageSize, new GroupNewsCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry_btn:
			// Retry restarts at page 1 but leaves allLoaded as it was.
			this.pageNo = 1;
			this.requestNews();
			break;
		}
	}
	
	/**
	 * After login the list restarts from page 1 with paging enabled again.
	 */
	public void onEventLogin() {
		this.pageNo = 1;
		this.allLoaded = false;
		this.requestNews();
	}
}
