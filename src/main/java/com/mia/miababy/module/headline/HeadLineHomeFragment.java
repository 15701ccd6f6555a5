/*
 * Shows one channel's headline feed in a pull-to-refresh list with paging. newInstance packs
 * channel id, style and reference ids into arguments; initView and initData wire views and
 * listeners, and lazyLoad reads the arguments, builds the adapter and makes the first request, so
 * loadPage cannot run before lazyLoad has created the adapter. Refresh, load-more and error-retry
 * all go through loadPage, and a playing video is stopped on refresh and on pause.
 */
package com.mia.miababy.module.headline;

import android.os.Bundle;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.HeadLineApi;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 资讯首页-媒体列表页Fragment
 */
public class HeadLineHomeFragment extends BaseFragment implements Refreshable {

	PullToRefreshListView listView;
	PageLoadingView pageLoadingView;
	private String channelId;
	public HeadLineRefreshTitleView refreshTitleView;
	/**
	 * While true, loadPage returns at once; nothing in this class sets it back to false, so the
	 * request listener has to reset it or later loads are dropped.
	 */
	boolean loading;
	/**
	 * Page index sent with each request; refreshPage resets it to 1.
	 */
	int page = 1;
	HeadLineAdapter adapter;
	private ArrayList<String> references;
	public String channelStyle = "common";


	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_headline_home;
	}
	public static HeadLineHomeFragment newInstance(String channelId, ArrayList<String> references, String channelStyle) {
		HeadLineHomeFragment fragment = new HeadLineHomeFragment();

		Bundle bundle = new Bundle();
		bundle.putCharSequence("CHANNEL_ID", channelId);
		bundle.putCharSequence("CHANNEL_STYLE", channelStyle);
		bundle.putStringArrayList("REFERENCE", references);
		fragment.setArguments(bundle);

		return fragment;
	}
	@Override
	public final void initView(View view) {
   		this.pageLoadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView)view.findViewById(R.id.dataList);
		this.refreshTitleView = (HeadLineRefreshTitleView)view.findViewById(R.id.refreshTitle);
		this.listView.setPtrEnabled(true);
		// Top padding of 10dp with clipToPadding off leaves a gap above the first row while
		// letting rows scroll through that gap.
		this.listView.getRefreshableView().setPadding(0,  UiUtils.dpToPx(10.0F), 0, 0);
		this.listView.getRefreshableView().setClipToPadding(false);
        this.pageLoadingView.setContentView(view.findViewById(R.id.dataLayout));
        this.pageLoadingView.setEmptyText(R.string.headline_no_data);
	}

	@Override
	public final void initData() {
		this.refreshTitleView.setRefreshHeadlineListListener(this);
        this.pageLoadingView.subscribeRefreshEvent(this);
		this.listView.setOnRefreshListener(new HeadLineRefreshListener(this));
		this.listView.setOnLoadMoreListener(new HeadLineLoadMoreListener(this));
		this.listView.setOnScrollListener(new HeadLineScrollListener(this));
	}

	final void refreshPage() {
		// The playing video item is held in a static field, so it is stopped before the first page
		// is requested again.
		HeadLineVideoItem currentItem = HeadLineVideoItem.currentItem;
		if(currentItem != null) {
			currentItem.stopVideo();
		}
		this.page = 1;
		this.loadPage("refresh");
	}

	@Override
	public void onPause() {
		HeadLineVideoItem currentItem = HeadLineVideoItem.currentItem;
		if(currentItem != null) {
			currentItem.stopVideo();
		}
		super.onPause();
	}

	@Override
	public final void lazyLoad() {
		Bundle bundle = this.getArguments();
		// Missing arguments fall back to "NO_CHANNEL" and the "common" style.
		this.channelId = bundle.getString("CHANNEL_ID", "NO_CHANNEL");
		this.channelStyle = bundle.getString("CHANNEL_STYLE", "common");
		this.references = bundle.getStringArrayList("REFERENCE");

		this.adapter = new HeadLineAdapter(getContext(),this.channelId, this.channelStyle);
		this.adapter.setRefreshListListener(this);
		this.listView.setAdapter(adapter);

		this.loadPage("init");
	}

	public void onEventErrorRefresh() {
		// Retries with the current page number, unlike refreshPage, which resets to page 1.
		this.loadPage("init");
	}

	final void loadPage(String type) {
		if(this.loading) {
			return;
		}
		// The full-page loading view appears only when the list has no rows, so refreshes and
		// load-more keep existing content visible.
		if(this.adapter.isEmpty()) {
			this.pageLoadingView.showLoading();
		}
		this.loading = true;
		HeadLineApi.getChannelContent(this.channelId, this.page, type, references, new HeadLineHomeRequestListener(this));
	}

	@Override
	public final void reload() {
		// Jumps to the top before refreshing so the reloaded first page is what the user sees.
		this.listView.getRefreshableView().setSelection(0);
		this.refreshPage();
	}
}
