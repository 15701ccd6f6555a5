/*
 * Shows the user's balance detail with pull-to-refresh and load-more, backed by a RequestAdapter
 * that draws data from a BalanceDataLoader and views from a BalanceRefreshLoader, both built with
 * this activity. A UserBalanceDetailHead is the list header and a UserBalanceDetailEmptyView the
 * footer; help taps from either open a dialog sized to 80% of the screen width. A single alert
 * dialog is built up front and shown whenever the lock-changed event fires.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.UserBalanceDetailEmptyView;
import com.mia.miababy.uiwidget.UserBalanceDetailEmptyView.UserBalanceDatailEmptyTextClickListener;
import com.mia.miababy.uiwidget.UserBalanceDetailHead;
import com.mia.miababy.uiwidget.UserBalanceDetailHead.BalanceHelpClickListener;
import com.mia.miababy.uiwidget.UserbalanceHelpDialog;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;

public class UserBalanceActivity extends BaseActivity 
	implements UserBalanceDatailEmptyTextClickListener,BalanceHelpClickListener,
			OnLoadMoreListener,OnRefreshListener<ListView>{
	private CommonHeader balanceHeader;
	UserBalanceDetailEmptyView emptyView;
	PageLoadingView pageLoadingView;
	PullToRefreshListView listView;
	UserBalanceDetailHead balanceHead;
	RequestAdapter balanceAdapter;
	MYAlertDialog helpDialog;
	/**
	 * Shown in the help dialog; not assigned in this class, so they are passed as they stand, null
	 * until something else sets them.
	 */
	String totalBalance;
	String frozenBalance;
	String availableBalance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_balance_activity);
		this.balanceHeader = (CommonHeader) this.findViewById(R.id.balanceHeaderView);
		this.pageLoadingView = (PageLoadingView) findViewById(R.id.balancePageLoadingView);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.balanceListView);
		this.pageLoadingView.setContentView(listView);
		this.pageLoadingView.subscribeRefreshEvent(this);
		// This override sets only the title and does not call the base initHeader.
		this.initHeader();
		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(this);
		this.listView.setOnLoadMoreListener(this);
		
		this.balanceHead = new UserBalanceDetailHead(this);
		// Help taps on the header reach onBalanceHelpClick through this listener.
		this.balanceHead.SetOnChangeListener(this);
		
		this.listView.getRefreshableView().addHeaderView(this.balanceHead);
		emptyView = new UserBalanceDetailEmptyView(this);
		// Tapping the empty view's text goes through onTextClick to the same help dialog.
		emptyView.setEmptyTextClickListener(this);
		listView.getRefreshableView().addFooterView(emptyView);
		
		// The two loader fields are initialized when the object is constructed, before onCreate
		// runs, so they are non-null here.
		this.balanceAdapter = new RequestAdapter(dataListener, refreshListener);
		this.listView.setAdapter(balanceAdapter);

        // Built once and reused; onEventLockChanged shows this same instance each time.
        this.helpDialog = new MYAlertDialog(this, R.string.userbalance_help_locktips);
        this.helpDialog.setSingleButton(R.string.ok, new BalanceDialogButtonListener(this));
		// Starts the first load; pull-to-refresh and load-more then go through refresh and
		// loadMore.
		this.balanceAdapter.loadData();

	}
	
	@Override
	public final void initHeader() {
		this.balanceHeader.getTitleTextView().setText(R.string.balance_header_title);
	}

    @Override
    public void onTextClick() {
        onBalanceHelpClick();
    }

    @Override
    public void onLoadMore() {
        this.balanceAdapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.balanceAdapter.refresh();
    }

    @Override
    public void onBalanceHelpClick() {
        // A new help dialog is built on every tap, so it always shows the current balance strings.
        UserbalanceHelpDialog dialog = new UserbalanceHelpDialog(this);
        dialog.setDiscription(totalBalance, frozenBalance, availableBalance);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen, for example 1080 px gives 864 px; the window attributes are
        // changed before show.
        lp.width = (int) ((UiUtils.getScreenWidth()) * 0.80);
        dialogWindow.setAttributes(lp);

        dialog.show();
    }
    
    private DataLoader dataListener = new BalanceDataLoader(this);
    private ViewProvider refreshListener = new BalanceRefreshLoader(this);
    
    public void onEventErrorRefresh() {
        // Event handler, subscribed through pageLoadingView in onCreate, that repeats the initial
        // load.
        this.balanceAdapter.loadData();
    }

    public void onEventLockChanged() {
        this.helpDialog.show();
    }
}
