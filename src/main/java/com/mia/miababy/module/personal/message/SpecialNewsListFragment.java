/*
 * Paged list of special messages, requested with the outlets type, following the same flow as the
 * group list. lazyLoad starts it, and requestNews fetches page pageNo of 20 items while no request
 * is loading. onNewsLoaded replaces the items on page 1 and appends on later pages, and refresh,
 * retry or login go back to page 1.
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

public class SpecialNewsListFragment extends BaseFragment implements View.OnClickListener{
	
	PullToRefreshListView listView;
	NewsEmpty emptyView;
	LinearLayout retryLayout;
	
	int pageNo = 1;
	boolean allLoaded;
	boolean loading;
	
	NewsListAdapter adapter;
	private int pageSize = 20;
	private Button retryButton;

	public static SpecialNewsListFragment newInstance() {
		SpecialNewsListFragment fragment = new SpecialNewsListFragment();
		fragment.setArguments(null);
		return fragment;
	}

	// 第一页时替换列表数据，否则追加
	void onNewsLoaded(ArrayList list) {
		// An empty reply sets allLoaded, which stops loadMore; pageNo still increments.
		allLoaded = list.isEmpty() || list.size() == 0;
		listView.onLoadMoreComplete(allLoaded);
		// Page 1 clears the earlier rows first, so a refresh replaces them.
		if (pageNo == 1) {
			adapter.getItems().clear();
		}
		adapter.addItems(list);
		if (getActivity() != null) {
			adapter.notifyDataSetChanged();
		}
		pageNo++;
		// If no rows remain, the special empty texts (true) fill the empty view.
		if (adapter.getItems().size() == 0) {
			emptyView.setEmptyData(true);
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
		listView.showLoadMoreLoading();
		adapter = new NewsListAdapter(getActivity());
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
		// Refresh resets pageNo and allLoaded every time, then asks for page 1. If a request is
		// already running, requestNews ignores this call.
		listView.setOnRefreshListener(refreshView -> { pageNo = 1; allLoaded = false; requestNews(); });
		listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(() -> loadMore());
	}

	@Override
	public final void lazyLoad() {
		((BaseActivity)getActivity()).showProgressLoading();
		requestNews();
	}
	
	/**
	 * The loading guard allows at most one outlets request at a time.
	 */
	final void requestNews() {
		if(loading) return;
		loading = true;
		MeNewsApi.getNewsList(MeNewsApi.RequestNewsType.outlets, pageNo, pageSize, new SpecialNewsCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry_btn:
			this.pageNo = 1;
			this.requestNews();
			break;

		}
	}
	
	/**
	 * Called after login: paging restarts from page 1 with allLoaded cleared.
	 */
	public void onEventLogin() {
		this.pageNo = 1;
		this.allLoaded = false;
		this.requestNews();
	}
	
}
