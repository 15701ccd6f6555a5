/*
 * Shows a paged, pull-to-refresh feed of the signed-in user's "focus" subjects inside a
 * PageLoadingView, which switches between a loading view, the list and an alternate view. Paging
 * state lives in three fields: page (the next page to ask for), noData (the last reply was empty)
 * and requesting (a request is in flight, cleared only by resetRequesting). loadSubjects sends one
 * request at a time, and the static helpers take the fragment as an argument and update that state
 * and the adapter. initViews must run before initAdapter, which uses the views it finds. onResume
 * then uses login state and the ExposureTracker to choose a full reload, a scroll-to-top refresh
 * or a plain redraw.
 */
package com.mia.miababy.module.sns.old;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.DoozersListRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupList;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.home.ExposureTracker;
import com.mia.miababy.module.sns.home.ListScrollHelper;
import com.mia.miababy.module.sns.home.SubjectFeedAdapter;
import com.mia.miababy.storage.cache.SubjectTracker;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.AppRouter;
import com.mia.miababy.utils.EventBusHelper;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

/**
 * 关注界面
 */
@Deprecated
public class MiyaGroupAttentionFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>{

	PullToRefreshListView listView;
	SubjectFeedAdapter adapter;
	PageLoadingView pageLoadingView;
	/**当前页**/
	int page = 1;
	/**是否正在请求**/
	boolean requesting = false;
	/**是否已经加载完所有数据**/
	boolean noData = false;

	/**
	 * Consulted in refreshSubjects: needRefresh() and needReload() decide between a scroll-to-top
	 * refresh and a full reload.
	 */
	private ExposureTracker exposureTracker = new ExposureTracker();

	/**未加载完时加载下一页**/
	static void loadMoreIfNeeded(MiyaGroupAttentionFragment fragment) {
		// noData stops paging after an empty reply, and loadSubjects also drops the call while a
		// request is in flight.
		if (!fragment.noData) {
			fragment.loadSubjects();
		}
	}

	/**处理关注列表返回数据**/
	static void handleResponse(MiyaGroupAttentionFragment fragment, BaseDTO dto) {
		// A null reply leaves page, noData and the list unchanged.
		if (dto != null) {
			GroupList list = (GroupList) dto;
			fragment.noData = list.content == null || list.content.subject_lists == null
					|| list.content.subject_lists.isEmpty();
			// Empty first page: the list and the cached attention subjects are cleared, and page
			// stays 1.
			if (fragment.noData && fragment.page == 1) {
				fragment.pageLoadingView.showContent();
				fragment.adapter.clearSubjects();
				fragment.adapter.notifyDataSetChanged();
				SubjectTracker.clearAttentionSubjects();
			} else if (list.content != null) {
				if (fragment.page == 1) {
					// Page 1 replaces the current list instead of appending to it.
					fragment.adapter.getSubjects().clear();
				}
				ArrayList<MYSubject> subjectList = list.content.subject_lists;
				if (subjectList != null && !subjectList.isEmpty()) {
					if (fragment.page == 1) {
						// Only the first page is written to the SubjectTracker cache.
						SubjectTracker.saveAttentionSubjects(subjectList);
					}
					fragment.pageLoadingView.showContent();
					fragment.adapter.addSubjects(subjectList);
					fragment.adapter.notifyDataSetChanged();
				}
				// Advances only after a non-empty reply, so page 1 with 20 items makes the next
				// request ask for page 2.
				if (subjectList != null && subjectList.size() > 0) {
					fragment.page++;
				}
			}
		}
	}

	/**
	 * Clears the in-flight flag so loadSubjects can send again; it always returns false.
	 */
	static boolean resetRequesting(MiyaGroupAttentionFragment fragment) {
		fragment.requesting = false;
		return false;
	}

	static void showContentAndNotify(MiyaGroupAttentionFragment fragment) {
		fragment.pageLoadingView.showContent();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.miya_group_attention_fragment;
	}

	@SuppressLint("InflateParams")
	@Override
	public final void initViews(View contentView) {
		listView = (PullToRefreshListView) contentView.findViewById(R.id.listview);
		pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_loading_view);
		pageLoadingView.setContentView(listView);
		// Both views are inflated without a parent. empty becomes the PageLoadingView's alternate
		// view, shown by showOtherView when logged out, and otherView becomes the list's empty
		// view.
		final View empty = LayoutInflater.from(getActivity()).inflate(R.layout.miya_group_attention_empty, null);
		final View otherView = LayoutInflater.from(getActivity()).inflate(R.layout.miya_group_attention_other, null);
		pageLoadingView.addView(empty);
		pageLoadingView.addView(otherView);
		pageLoadingView.setOtherView(empty);
		listView.setEmptyView(otherView);
		empty.findViewById(R.id.groupEssenceButton).setOnClickListener(this);
		empty.findViewById(R.id.groupRecommendButton).setOnClickListener(this);
		empty.findViewById(R.id.groupAttentionText).setVisibility(View.GONE);
		otherView.findViewById(R.id.goToTopic).setOnClickListener(this);
	}

	@Override
	public final void initAdapter() {
		listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(new AttentionLoadMoreListener(this));
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);
		adapter = new SubjectFeedAdapter(getActivity(), 2, this);
		adapter.setLoadStatus(1);
		listView.setAdapter(adapter);
		pageLoadingView.subscribeRefreshEvent(this);
		// No request is sent here; the first load comes from refreshSubjects (adapter empty) or
		// onRetry.
		pageLoadingView.showLoading();
	}

	@Override
	public final void onRetry() {
		// Logged-out users get the alternate view and no request.
		if (UserSession.getCurrentUser() == null) {
			pageLoadingView.showOtherView(true);
			return;
		}
		resetAndLoad();
	}

	final void loadSubjects() {
		// Single-flight guard: requesting stays true until resetRequesting runs.
		if (requesting) {
			return;
		}
		requesting = true;
		DoozersListRequest request = new DoozersListRequest();
		request.page = page;
		request.pageSize = 20;
		request.type = GroupApi.SubjectUseType.focus.name();
		GroupApi.getSubjectList(request, new AttentionListCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when this fragment is the visible page.
		if(this.isCurrentPage()){
			this.refreshSubjects();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		exposureTracker.onPause();
		ListScrollHelper.release(listView.getRefreshableView());
	}

	public final void refreshIfEmpty() {
		if (adapter.getSubjects().isEmpty()) {
			resetAndLoad();
		}
	}

	/**刷新关注列表**/
	private void refreshSubjects() {
		// Logged out: drops the shown subjects and switches to the alternate view.
		if (UserSession.getCurrentUser() == null) {
			adapter.getSubjects().clear();
			adapter.notifyDataSetChanged();
			pageLoadingView.showOtherView(true);
			return;
		}
		pageLoadingView.showContent();
		adapter.notifyDataSetChanged();
		// A needed refresh scrolls to the top when items are shown, and reloads with the loading
		// view when the list is empty.
		if (exposureTracker.needRefresh()) {
			if (!adapter.isEmpty()) {
				this.scrollToTopAndRefresh();
			}else{
				resetAndLoad();
			}
			return;
		}
		if (adapter.isEmpty() || exposureTracker.needReload()) {
			resetAndLoad();
			return;
		}
		boolean scrollToTop = false;
		// A subject is kept only if it is non-null, not deleted, and either posted by the current
		// user or by an author whose isFocusHim() is true. The first such failure, for example an
		// author whose isFocusHim() is now false, triggers a refresh.
		for (MYSubject subject : adapter.getSubjects()) {
			if ((subject != null && subject.user_info.id.equals(UserSession.getUserId()) && !subject.isDelete())
					||
					( subject != null && !subject.isDelete() && (subject.user_info.id.equals(UserSession.getUserId()) || subject.user_info.isFocusHim())
					)) {
				continue;
			}
			scrollToTop = true;
			break;
		}
		if (scrollToTop) {
			this.scrollToTopAndRefresh();
			return;
		}
		adapter.notifyDataSetChanged();
	}

	private void scrollToTopAndRefresh() {
		// Jumps to the top first; the posted task then runs on the list's message queue after this
		// call returns.
		listView.getRefreshableView().setSelectionFromTop(0, 0);
		listView.getRefreshableView().post(new ScrollToTopTask(this));
	}

	/**重新加载**/
	private void resetAndLoad() {
		// If a request is already in flight, loadSubjects sends nothing, and the loading view
		// stays up until that reply is handled.
		page = 1;
		noData = false;
		pageLoadingView.showLoading();
		loadSubjects();
	}

	public void onEventErrorRefresh() {
		// Retries at the current page without resetting paging.
		loadSubjects();
	}

	public void onEventLogin() {
		refreshSubjects();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-to-refresh resets paging but keeps the list shown and skips the loading view,
		// unlike resetAndLoad. It is skipped while a request is still in flight, so that reply
		// keeps the page it was sent for.
		if (requesting) {
			return;
		}
		page = 1;
		noData = false;
		loadSubjects();
	}


	@Override
	public void onClick(View v) {
		// Both group buttons act the same: they clear the list and cached subjects, post this
		// fragment on the event bus and open the group home.
		switch (v.getId()) {
			case R.id.goToTopic:
				AppRouter.openTopicList(getActivity());
				break;
			case R.id.groupEssenceButton:
				adapter.clearSubjects();
				SubjectTracker.clearAttentionSubjects();
				EventBusHelper.postEvent(this);
				AppRouter.openGroupHome(getActivity());
				break;
			case R.id.groupRecommendButton:
				adapter.clearSubjects();
				SubjectTracker.clearAttentionSubjects();
				EventBusHelper.postEvent(this);
				AppRouter.openGroupHome(getActivity());
				break;
		}
	}

	@Override
	public final void scrollToTop() {
		if (listView != null) {
			// Does nothing before initViews has set listView.
			listView.getRefreshableView().setSelection(0);
		}
	}

	public final void startBackgroundTask(){
		// Starts an AttentionBackgroundTask that holds this fragment; the empty string is its only
		// argument.
		new AttentionBackgroundTask(this) .execute("");
	}
}
