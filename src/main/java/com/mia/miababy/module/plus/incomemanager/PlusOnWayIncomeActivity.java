/*
 * Shows the on-way reward page: a pull-to-refresh list whose headers are a summary view and an
 * in-list filter bar, plus a second filter bar and a filter panel placed in the activity layout.
 * onCreate wires every listener and calls refresh with initialLoad set, which starts with the
 * summary request. A confirmed filter clears initialLoad, so refresh goes straight to the list
 * request. Paging state lives in requestParams, requesting and noMoreData, rows accumulate in
 * incomeList through appendIncomeList, and the adapter picks an income row or a loading row for
 * each entry by its runtime type.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.PlusTotalIncomeItemInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ItemLoadingView;

import java.util.ArrayList;

/**
 * 在途奖励页
 */
public class PlusOnWayIncomeActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener,
		OnLoadMoreListener, PlusTotalIncomeScreenBarItemView.OnScreenBarClickListener, PlusTotalIncomeScreenView.FilterListener {

	/**
	 * Filter bar placed in the activity layout, unlike headerScreenBar, which scrolls with the
	 * list; both open and close the same filter panel.
	 */
	PlusTotalIncomeScreenBarItemView screenBarView;
	PullToRefreshListView listView;
	PlusOnWayIncomeHeaderView headerView;
	private PlusTotalIncomeScreenBarItemView headerScreenBar;
	PageLoadingView loadingView;

	PlusOnWayIncomeActivity.IncomeAdapter adapter;
	/**
	 * Rows backing the adapter; it holds income items and loading entries and only grows through
	 * appendIncomeList.
	 */
	ArrayList<MYData> incomeList = new ArrayList<MYData>();
	/**
	 * Query shared by every list request; it is created lazily in refresh, and onConfirm relies on
	 * the refresh from onCreate having created it before writing type.
	 */
	PlusApi.IncomeQuery requestParams;
	private PlusTotalIncomeScreenView screenView;
	/**
	 * 是否正在请求
	 */
	boolean requesting;

	/**
	 * 是否已没有更多数据
	 */
	boolean noMoreData;
	/**
	 * 是否首次加载数据
	 */
	private boolean initialLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plus_on_way_income_activity);

		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_loading);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.list_view);
		this.loadingView.showLoading();
		this.loadingView.setContentView(this.listView);

		headerView = new PlusOnWayIncomeHeaderView(this);
		// Headers are added before setAdapter, which older ListView versions require; the summary
		// comes first so the filter bar sits directly under it.
		listView.addHeaderView(headerView);
		headerScreenBar = new PlusTotalIncomeScreenBarItemView(this);
		listView.addHeaderView(headerScreenBar);
		adapter = new IncomeAdapter();
		listView.setAdapter(adapter);

		screenBarView = (PlusTotalIncomeScreenBarItemView) this.findViewById(R.id.screen_bar_view);
		screenView = (PlusTotalIncomeScreenView) this.findViewById(R.id.Screen_view);

		initTitleBar();

		loadingView.setOnErrorRefreshClickListener(this);
		headerScreenBar.setListener(this);
		screenView.setListener(this);
		screenBarView.setListener(this);
		listView.setOnLoadMoreListener(this);
		listView.setOnScrollListener(new PlusOnWayIncomeScrollListener(this));
		// initialLoad makes this first refresh start with the summary request rather than the list
		// request.
		initialLoad = true;
		this.refresh();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText("在途奖励");
		mHeader.setBackgroundColor(Color.WHITE);
		mHeader.setBottomLineVisible(false);
	}

	@Override
	public final void onScreenBarClicked() {
		// Toggles the panel, so a second click on either bar closes it.
		if(screenView.getVisibility() == View.VISIBLE){
			hideScreen();
		}else{
			screenView.setVisibility(View.VISIBLE);
			screenView.enableSelfUseMode();
			final int top = headerScreenBar.getTop();
			// The panel opens just below whichever bar is visible: once the in-list bar has
			// scrolled above the top (getTop() < 0), the pinned bar's height is used, otherwise
			// the in-list bar's bottom edge; e.g. top 300 and height 40 give 340.
			int height = top < 0 ? screenBarView.getHeight():(headerScreenBar.getTop() + headerScreenBar.getHeight());
			screenView.render(height);
		}
	}

	private void hideScreen() {
		// Closing the panel also deselects both bars so their selected state matches the hidden
		// panel.
		screenView.setVisibility(View.GONE);
		headerScreenBar.deselect();
		screenBarView.deselect();
	}

	@Override
	public void onErrorRefreshClick() {
		// A retry from the error page restarts from the summary request, as on first open.
		initialLoad = true;
		this.refresh();
	}

	@Override
	public void onLoadMore() {
		// Load-more does nothing once noMoreData is set; refresh clears it again.
		if(!this.noMoreData) {
			this.loadNextPage();
		}
	}

	private void refresh(){
		if (requestParams == null) {
			requestParams = new PlusApi.IncomeQuery();
		}
		// Every refresh restarts at page 1, and clearing requesting lets the new query go out even
		// while an older one is outstanding.
		requestParams.page = 1;
		requesting = false;
		noMoreData = false;
		if(initialLoad){
			fetchFirstPage();
		}else {
			this.loadNextPage();
		}
	}

	private void fetchFirstPage() {
		PlusApi.requestOnwayIncomeInfo(new PlusOnWayIncomeHeaderRequestListener(this));
	}

	final void loadNextPage(){
		// The flag is set before the call, so a repeated load-more during a request is dropped.
		if(requesting){
			return;
		}
		requesting = true;
		PlusApi.requestOnwayIncomeList(requestParams, new PlusOnWayIncomeListRequestListener(this));
	}

	/**
	 * Income rows are built for PlusTotalIncomeItemInfo entries; any other entry gets a loading
	 * row and is cast to MYItemLoading.
	 */
	final class IncomeAdapter extends BaseAdapter {

		private int typeIncome = 0;
		private int typeLoading = 1;
		@Override
		public final int getCount() {
			if(incomeList == null) return 0;
			return incomeList.size();
		}

		@Override
		public final Object getItem(int i) {
			return null;
		}

		@Override
		public final long getItemId(int i) {
			return 0;
		}

		@Override
		public final View getView(int i, View convertView, ViewGroup viewGroup) {
			int itemViewType = getItemViewType(i);
			MYData itemData = incomeList.get(i);
			if(getItemViewType(i) == typeIncome){
				convertView = new PlusTotalIncomeItemView(PlusOnWayIncomeActivity.this);
			}else {
				convertView = new ItemLoadingView(PlusOnWayIncomeActivity.this);
			}
			if(itemViewType == typeIncome){
				((PlusTotalIncomeItemView)convertView).bindData((PlusTotalIncomeItemInfo) itemData, false);
			}else {
				ItemLoadingView loadingView = (ItemLoadingView) convertView;
				loadingView.setData((MYItemLoading) itemData);
				// The loading row's retry goes to onErrorRefreshClick and restarts from the
				// summary.
				loadingView.setOnErrorRefreshClickListener(PlusOnWayIncomeActivity.this);
			}
			return convertView;
		}

		@Override
		public final int getItemViewType(int position) {
			MYData itemData = incomeList.get(position);
			if(itemData instanceof PlusTotalIncomeItemInfo){
				return typeIncome;
			}else{
				return typeLoading;
			}
		}

		@Override
		public final int getViewTypeCount() {
			// Must match the two values getItemViewType returns.
			return 2;
		}
	}

	@Override
	public final void onConfirm(int type, int sort) {
		// requestParams already exists here because onCreate ran refresh.
		requestParams.type = type;
		requestParams.page = 1;
		// Clearing initialLoad makes refresh skip the summary request and reload only the list.
		initialLoad = false;
		this.hideScreen();
		showProgressLoading();
		refresh();
	}

	@Override
	public final void onDismiss() {
		this.hideScreen();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open filter panel before leaving the page.
		if(screenView.getVisibility() == View.VISIBLE){
			hideScreen();
		}else {
			super.onBackPressed();
		}
	}

	/**
	 * Static helper taking the activity explicitly; it recreates incomeList if null and appends
	 * the items in order without clearing existing rows.
	 */
	static void appendIncomeList(PlusOnWayIncomeActivity activity, ArrayList list) {
		if (activity.incomeList == null) {
			activity.incomeList = new ArrayList<MYData>();
		}
		activity.incomeList.addAll(list);
	}
}
