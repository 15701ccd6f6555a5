/*
 * Shows a paged, pull-to-refreshable list of group buys and lets a logged-in user join one by
 * entering a code. requestData sends at most one list request at a time for the current page,
 * passing the fragment to a GrouponListCallback; the static onGrouponListLoaded and resetLoading
 * work on a given fragment's page, list and loading state. Pull-to-refresh, login and first
 * display start again from page 1, while load-more asks for the next page until a page comes back
 * empty. The join flow sends users without a session to login first and reopens the dialog when
 * the login tagged 0x1100 reports back.
 */
package com.mia.miababy.module.groupon;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveListRequest;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponListDto;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.GrouponBottomBarView;
import com.mia.miababy.uiwidget.ItemLoadingFooterView;
import com.mia.miababy.uiwidget.MYGrouponTipDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.util.List;

public class GrouponAllFragment extends BaseFragment implements OnRefreshListener<ListView> {
	PullToRefreshListView listView;
	GrouponMyAdapter adapter;
	View retryView;
	PageLoadingView loadingView;
	/**
	 * Set when the last answer had no items; stops loadMoreIfNeeded until a refresh or reload
	 * clears it.
	 */
	boolean isListEmpty;
	/**
	 * Next page to ask for, starting at 1; moved on only when a page brings items.
	 */
	int page = 1;
	/**
	 * Keeps requestData to one request at a time; cleared by resetLoading or by a pull-to-refresh.
	 */
	boolean loading;
	/**
	 * Moved on by a pull-to-refresh, so the answer of a page request made before it is dropped.
	 */
	int requestId;

	/**
	 * A new dialog is built on each showAttendDialog call and stored here.
	 */
	MYGrouponTipDialog optionDialog;
	MYProgressDialog progressDialog;

	public static GrouponAllFragment newInstance() {
		GrouponAllFragment fragment = new GrouponAllFragment();
		fragment.setArguments(null);
		return fragment;
	}

	/**
	 * Pull-to-refresh starts again from page 1 and clears the end-of-list flag. A page request
	 * still in flight is dropped, so its answer is not taken for page 1.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> ptr) {
		isListEmpty = false;
		this.page = 1;
		this.requestId++;
		// Clearing loading lets the page-1 request go out even while an older request is still
		// unanswered.
		this.loading = false;
		this.requestData();
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_groupontab;
	}

	@SuppressLint("InflateParams")
	@Override
	public final void initView(View layout) {
		this.retryView = layout.findViewById(R.id.reload);
		this.progressDialog = new MYProgressDialog(getActivity());
		GrouponBottomBarView bottomBarView = (GrouponBottomBarView) layout.findViewById(R.id.groupon_bottom_bar);
		bottomBarView.setVisibility(View.VISIBLE);
		this.listView = (PullToRefreshListView) layout.findViewById(R.id.listview);
		this.loadingView = (PageLoadingView) layout.findViewById(R.id.page_loading_view);
		this.loadingView.setContentView(this.listView);
		this.loadingView.setEmptyText(R.string.groupon_list_empty);
		this.listView.setEmptyView(this.loadingView.getEmptyView());
		bottomBarView.setGrouponBottomBarListener(new GrouponBottomBarListener(this));

		ItemLoadingFooterView itemLoadingFooterView = new ItemLoadingFooterView(this.getActivity());
		// The footer's page view stays hidden; the footer only adds bottom padding below the rows.
		itemLoadingFooterView.getPageView().setVisibility(View.GONE);
		this.listView.getRefreshableView().addFooterView(itemLoadingFooterView);

		bottomBarView.onrefreshDataByAll();
		// Padding the footer by the bottom bar's measured height keeps the last rows from staying
		// under the bar.
		itemLoadingFooterView.setPadding(0, 0, 0, UiUtils.measureHeight(bottomBarView));
	}

	@Override
	public final void initData() {

		// Sets the remaining-row count that the list's load-more listener works from.
		this.listView.setLoadMoreRemainCount(4);

		this.listView.setOnLoadMoreListener(new LoadMoreListener(this));
		this.listView.setOnItemClickListener(new ItemClickListener(this));
		this.listView.setOnScrollListener(new ScrollListener(this));
		this.retryView.setOnClickListener(new RetryClickListener(this));

		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(this);
		this.adapter = new GrouponMyAdapter(this.getActivity(), true);
		this.listView.setAdapter(adapter);

		this.loadingView.subscribeRefreshEvent(this);
		// No request is sent here; lazyLoad or onResume sends the first one through refreshView
		// when the adapter is empty.
		this.loadingView.showLoading();
	}

	final void requestData() {
		// A call while a request is out does nothing, so repeated load-more or retry events cannot
		// ask for the same page twice.
		if (!this.loading) {
			this.loading = true;
			ActiveListRequest request = new ActiveListRequest();
			request.page = this.page;
			// Each request asks for 20 items.
			request.pageSize = 20;
			GrouponApi.loadGrouponList(request, new GrouponListCallback(this));
		}
	}

	// 列表未到底时加载下一页
	static void loadMoreIfNeeded(GrouponAllFragment fragment) {
		// After an empty page the list is treated as complete and load-more events are ignored.
		if (!fragment.isListEmpty) {
			fragment.requestData();
		}
	}

	// 处理团购列表请求结果
	static void onGrouponListLoaded(GrouponAllFragment fragment, BaseDTO dto) {
		// A null dto leaves rows and page unchanged.
		if (dto != null) {
			GrouponListDto listDto = (GrouponListDto) dto;
			// A missing content, a missing list or an empty list all count as empty.
			fragment.isListEmpty = listDto.content == null || listDto.content.groupon_list == null
					|| listDto.content.groupon_list.isEmpty();
			// An empty first page clears the adapter so rows from an earlier load do not stay on
			// screen; page stays at 1.
			if (fragment.isListEmpty && fragment.page == 1) {
				fragment.loadingView.showContent();
				fragment.adapter.clearData();
				fragment.adapter.notifyDataSetChanged();
			} else if (listDto.content != null) {
				if (fragment.page == 1) {
					// Page 1 replaces the old rows instead of appending, e.g. after a
					// pull-to-refresh.
					fragment.adapter.getData().clear();
				}
				List grouponList = listDto.content.groupon_list;
				if (grouponList != null && !grouponList.isEmpty()) {
					fragment.loadingView.setContentView(fragment.listView);
					fragment.loadingView.showContent();
					fragment.adapter.addData(grouponList);
					fragment.adapter.notifyDataSetChanged();
				}
				// Only a page with items moves page on; e.g. page 1 with 20 items makes the next
				// request ask for page 2, while an empty later page leaves it where it was.
				if (grouponList != null && grouponList.size() > 0) {
					fragment.page++;
				}
			}
		}
	}

	// 请求结束, 重置加载状态
	static boolean resetLoading(GrouponAllFragment fragment) {
		// The flag is cleared whatever the outcome; the return value is always false.
		fragment.loading = false;
		return false;
	}

	/**
	 * Shows the list and redraws the rows without touching page or loading state.
	 */
	static void showListContent(GrouponAllFragment fragment) {
		fragment.loadingView.showContent();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the visible tab refreshes on resume, so hidden tabs send no request.
		if (getUserVisibleHint()) {
			this.refreshView();
		}
	}

	@Override
	public final void lazyLoad() {
		this.refreshView();
	}

	private void refreshView() {
		this.loadingView.showContent();
		// An empty adapter starts a full reload from page 1; otherwise the existing rows are only
		// redrawn.
		if (this.adapter.isEmpty()) {
			this.reloadData();
		} else {
			this.adapter.notifyDataSetChanged();
		}
	}

	private void reloadData() {
		// Unlike onRefresh this keeps loading as it is, so while a request is out it only resets
		// page and shows the loading view.
		this.page = 1;
		this.isListEmpty = false;
		this.loadingView.showLoading();
		this.requestData();
	}

	public final void scrollToTop() {
		if (this.listView != null) {
			// Selects row 0 of the inner ListView; the null check covers calls made before
			// initView.
			this.listView.getRefreshableView().setSelection(0);
		}
	}

	public final void requestGroupon(String activeID){
		this.progressDialog.show();
		// The join callback gets the activity id as well as the fragment.
		GrouponApi.joinGroupon(activeID, new JoinGrouponCallback(this, activeID));		
	}
	
	public final void showAttendDialog(){
		if(!UserSession.isLoggedIn()){//跳转到登录页
            // The same code is checked in onEventLogin(Integer) to reopen the join dialog once
            // login reports back.
            EventDispatcher.setLoginTarget(this, 0x1100);
			ActivityLauncher.openLogin(this.getActivity());
		}else{
			this.optionDialog = new MYGrouponTipDialog(this.getActivity());
			this.optionDialog.setContentByInputToken();
			this.optionDialog.setOnClickInputTokenListener(new PasswordListener(this));
			this.optionDialog.show();
		}
	}
	
	/**
	 * Retries the current page; does nothing while a request is still out.
	 */
	public void onEventErrorRefresh() {
		this.requestData();
	}
	
	public void onEventLogin() {
        // Any login reloads the list from page 1.
        this.reloadData();
	}    
	
	public void onEventLogin(Integer requestCode){
		// Other request codes are ignored, so only the login started from the join flow reopens
		// the dialog.
		if(requestCode == 0x1100){
		    this.showAttendDialog();
		}
	}
	
}
