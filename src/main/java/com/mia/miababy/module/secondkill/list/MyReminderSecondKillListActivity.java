/*
 * Lists the seckill items the user set reminders for. The reminder key stored in SecondKillPrefs
 * is sent to SecondKillApi, and ReminderListCallback fills this activity's adapter and loading
 * view, which is why those fields are package-visible. Creation, pull-to-refresh and the loading
 * view's error refresh all go through loadReminders. loadReminders skips sending a request while
 * loadingInProgress is set, and the callback clears that flag.
 */
package com.mia.miababy.module.secondkill.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.cache.SecondKillPrefs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

@SwipeBackActivity.NoSwipeBack
public class MyReminderSecondKillListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	private CommonHeader header;
	PullToRefreshListView listView;
	PageLoadingView loadingView;
	SecondKillListAdapter adapter;
	/**
	 * Set when a reminder request is sent; ReminderListCallback.onStart clears it.
	 */
	boolean loadingInProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_kill_my_reminder_view);
		listView = (PullToRefreshListView) findViewById(R.id.second_kill_my_reminder_listview);
		header = (CommonHeader) findViewById(R.id.commonHeader);
		this.listView.setPtrEnabled(true);
		this.loadingView = (PageLoadingView) findViewById(R.id.page_view);
		this.adapter = new SecondKillListAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.initTitleBar();
		this.listView.setOnRefreshListener(this);
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.setContentView(this.listView);
		// The loading state is shown before any request, so the list stays hidden until the
		// callback switches to content, empty or error.
		this.loadingView.showLoading();
		this.loadingView.setEmptyView(R.id.secondkill_myreminder_empty_view);
		this.loadReminders(SecondKillPrefs.getReminderKey());
	}

	@Override
	public void initTitleBar() {
		this.header.getTitleTextView().setText(this.getString(R.string.second_kill_my_reminder_text));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.loadReminders(SecondKillPrefs.getReminderKey());
	}
	
	public void onEventErrorRefresh() {
		this.loadReminders(SecondKillPrefs.getReminderKey());
	}
	
	private void loadReminders(String reminders) {
		// Without a stored reminder key there is nothing to ask for, so the empty view is shown
		// without a request, even while a load is in progress.
		if(TextUtils.isEmpty(reminders)) {
			this.loadingView.showEmpty();
			return;
		}
		
		if(this.loadingInProgress) return;
		
		this.loadingInProgress = true;
		SecondKillApi.getRemindList(reminders, new ReminderListCallback(this));
	}
}
