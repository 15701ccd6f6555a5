/*
 * Shows a pull-to-refresh list of labels: the followed ones or the recommended ones, depending on
 * the followed_label intent extra. A RequestAdapter combines LabelDataLoader, which supplies the
 * data, with LabelViewProvider, which builds the rows. The first load starts in onCreate, a pull
 * calls refresh, and a retry from the loading view's error state calls loadData again.
 */
package com.mia.miababy.activity;

import android.os.Bundle;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class GroupLabelActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{

	RequestAdapter adapter;
	PageLoadingView loadingView;
	PullToRefreshListView listView;
	boolean isFollowedLabel;
	private DataLoader dataSource = new LabelDataLoader(this);
	private ViewProvider itemFactory = new LabelViewProvider(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_labels);
		
		this.header = (CommonHeader) this.findViewById(R.id.header11);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.list_view);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
		this.loadingView.setContentView(this.listView);
		this.loadingView.subscribeRefreshEvent(this);
		this.listView.setOnRefreshListener(this);

		// Defaults to false when the extra is missing, so the recommended-labels title is shown.
		this.isFollowedLabel = this.getIntent().getBooleanExtra("followed_label", false);
		int title = this.isFollowedLabel ? R.string.followed_labels_title: R.string.recommended_labels_title;
		this.header.getTitleTextView().setText(title);
		this.loadingView.setEmptyText(R.string.label_no_data);

		this.listView.setPtrEnabled(true);
		this.listView.setAdapter(adapter = new RequestAdapter(dataSource, itemFactory));
		this.adapter.loadData();
	}

	public void onEventErrorRefresh() {
		this.adapter.loadData();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		this.adapter.refresh();
	}

}
