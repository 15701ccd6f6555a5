/*
 * Shows the locally stored product browsing history in a pull-to-refresh list. loadHistory reads
 * every record from ProductHistoryStore into the shared histories field, which the adapter, the
 * item click listener and the clear-confirm listener all use. The title bar's clear button is
 * visible only while the list has entries. The listener classes call back into loadHistory and
 * refreshList.
 */
package com.mia.miababy.module.personal.footprint;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.provincedb.ProductHistoryStore;

import java.util.ArrayList;

public class ProductBrowserHistoryActivity extends BaseActivity {

	PullToRefreshListView listView;
	ProductHistoryAdapter adapter;
	ArrayList<ProductHistory> histories;
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		initTitleBar();
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setPtrEnabled(true);
		adapter = new ProductHistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		listView.setOnRefreshListener(new HistoryRefreshListener(this));
		emptyView = (TextView) findViewById(R.id.shoppingcart_empty_layout);
		// Hidden at start; refreshList registers it as the list's empty view, so it appears only
		// once the list is known to be empty.
		emptyView.setVisibility(View.GONE);
		loadHistory();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		if(mHeader!=null){
			mHeader.getTitleTextView().setText(R.string.history);
			mHeader.getRightButton().setText(R.string.clean);
			// The clear button container stays hidden until loadHistory finds at least one record.
			mHeader.getRightContainer().setVisibility(View.GONE);
			mHeader.getRightButton().setOnClickListener(new ClearButtonClickListener(this));
		}
	}
	
	/**
	 * Handles the empty state: binds whatever histories holds (possibly null), sets the empty view
	 * and hides the clear button.
	 */
	final void refreshList() {
		adapter.setHistories(histories);
		adapter.notifyDataSetChanged();
		listView.setEmptyView(emptyView);
		mHeader.getRightContainer().setVisibility(View.GONE);
	}

	final void loadHistory() {
		histories = ProductHistoryStore.getAll();
		// A null result and a zero-size result both take the empty path.
		if (histories==null||histories.size()<=0) {
			refreshList();
		} else {
			adapter.setHistories(histories);
			adapter.notifyDataSetChanged();
			mHeader.getRightContainer().setVisibility(View.VISIBLE);
		}
		// Runs on every load, including the first one from onCreate, ending any pull-to-refresh
		// animation after 300 ms.
		listView.postDelayed(new CompleteRefreshRunnable(this), 300);
	}
}
