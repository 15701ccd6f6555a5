/*
 * Screen that lists group labels through a RequestAdapter, titled as followed or not-followed
 * labels according to the boolean intent extra "followed_label" (false when absent). The adapter
 * pulls pages through the request callback and builds its empty-state item through the empty-view
 * factory. Pull-to-refresh calls refresh, while an error retry from the loading view calls
 * loadData again.
 */
package com.mia.miababy.module.sns.label;

import android.os.Bundle;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class GroupLabelActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

	PullToRefreshListView listView;
	RequestAdapter adapter;
	boolean isFollowed;
	PageLoadingView loadingView;

	/**
	 * Both callbacks are built at field initialisation with this activity, so they exist before
	 * onCreate hands them to the adapter.
	 */
	private RequestAdapter.ListLoadCallback requestListener = new LabelRequestListener(this);
	private RequestAdapter.ItemViewFactory emptyListener = new LabelEmptyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.group_label_page);
		mHeader = (CommonHeader)this.findViewById(R.id.common_header);
		listView = (PullToRefreshListView)findViewById(R.id.list_content);
		loadingView = (PageLoadingView)findViewById(R.id.loading_view);
		loadingView.setContentView(listView);
        loadingView.subscribeRefreshEvent(this);

		listView.setOnRefreshListener(this);
		isFollowed = this.getIntent().getBooleanExtra("followed_label", false);
		int tipId = isFollowed ? R.string.group_label_followed : R.string.group_label_un_followed;
		mHeader.getTitleTextView().setText(tipId);
		loadingView.setEmptyText(R.string.empty_label_tip);
		listView.setPtrEnabled(true);

		this.listView.setAdapter(this.adapter = new RequestAdapter(requestListener, emptyListener));

		// The first load starts right after the adapter is attached to the list.
		this.adapter.loadData();
	}

	public void onEventErrorRefresh() {
	    this.adapter.loadData();
	}

	@Override
	public void onRefresh(final PullToRefreshBase refreshView) {
		adapter.refresh();
	}

}
