/*
 * Shows a paged, pull-to-refresh feed of recommended subjects under three list headers: a banner,
 * a row of recommended darens and a focus header. Every load of page 1 also refreshes the banner,
 * requests five darens for darenHeader and reloads focusHeader before fetching subjects. Paging
 * uses page, noData and requesting, in the same way as the attention feed, with loadPage as the
 * only sender. initViews must run before initAdapter, which builds the headers and adapter on the
 * views found there. Unlike the attention feed, refreshing does not check login.
 */
package com.mia.miababy.module.sns.old;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.DoozersListRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupList;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.OutletBannerView;
import com.mia.miababy.module.sns.home.ExposureTracker;
import com.mia.miababy.module.sns.home.ListScrollHelper;
import com.mia.miababy.module.sns.home.SubjectFeedAdapter;
import com.mia.miababy.storage.cache.SubjectTracker;
import com.mia.miababy.uiwidget.MYBannerView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 喵窝推荐
 */
@Deprecated
public class MiyaGroupRecommendFragment extends BaseFragment implements GroupFocusListener, MYBannerView.OnBannerRefreshListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Inflated in initAdapter and added as the first, non-selectable list header.
	 */
	private View bannerContainer;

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
	 * Hidden at setup and shown only when onRefresh(true) reports a successful banner refresh.
	 */
	private View bannerTipView;
	private OutletBannerView bannerView;

	private GroupFocusHeaderView focusHeader;
	private DarenHeaderView darenHeader;

	private ExposureTracker exposureTracker = new ExposureTracker();

	/**未加载完时加载下一页**/
	static void loadMoreIfNeeded(MiyaGroupRecommendFragment fragment) {
		if (!fragment.noData) {
			fragment.loadPage();
		}
	}

	/**处理推荐列表返回数据**/
	static void handleResponse(MiyaGroupRecommendFragment fragment, BaseDTO dto) {
		// A null reply changes nothing, and page is kept.
		if (dto != null) {
			GroupList list = (GroupList) dto;
			fragment.noData = list.content == null || list.content.subject_lists == null
					|| list.content.subject_lists.isEmpty();
			// When content is present, page 1 first clears the shown subjects, so a refresh
			// replaces the list.
			if (list.content != null) {
				if (fragment.page == 1) {
					fragment.adapter.getSubjects().clear();
				}
				ArrayList<MYSubject> subjectList = list.content.subject_lists;
				// A non-null list is added even when empty, and the content view is shown. The
				// redraw is posted to the list's message queue through RecommendRefreshTask rather
				// than done here.
				if (subjectList != null) {
					if (fragment.page == 1) {
						// Only the first page is cached in SubjectTracker.
						SubjectTracker.saveRecommendSubjects(subjectList);
					}
					fragment.pageLoadingView.showContent();
					fragment.adapter.addSubjects(subjectList);
					fragment.listView.getRefreshableView().post(new RecommendRefreshTask(fragment));
				}
				// An empty or missing first page clears the cached recommend subjects and redraws
				// at once.
				if ((subjectList == null || subjectList.isEmpty()) && fragment.page == 1) {
					SubjectTracker.clearRecommendSubjects();
					showContentAndNotify(fragment);
				}
				// A non-empty reply moves paging on; for example, after page 1 has 20 items the
				// next request asks for page 2.
				if (subjectList != null && subjectList.size() > 0) {
					fragment.page++;
				}
			}
		}
	}

	static void showContentAndNotify(MiyaGroupRecommendFragment fragment) {
		fragment.pageLoadingView.showContent();
		fragment.adapter.notifyDataSetChanged();
	}

	/**
	 * Clears the in-flight flag so loadPage can send again; it always returns false.
	 */
	static boolean resetRequesting(MiyaGroupRecommendFragment fragment) {
		fragment.requesting = false;
		return false;
	}

	@Override
	public final int getLayoutId() {
		// Uses the same layout as the attention feed, but without its empty or alternate views.
		return R.layout.miya_group_attention_fragment;
	}

	@Override
	public final void initViews(View contentView) {
		listView = (PullToRefreshListView) contentView.findViewById(R.id.listview);
		pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_loading_view);
		pageLoadingView.setContentView(listView);
	}

	@Override
	public final void initAdapter() {
		listView.setLoadMoreRemainCount(4);
		listView.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);

		// Inflated without a parent, because the view is attached as a list header below.
		bannerContainer = LayoutInflater.from(this.getActivity()).inflate(R.layout.miya_group_banner_view, null);
		bannerTipView = bannerContainer.findViewById(R.id.bannerTipLayout);
		bannerTipView.setVisibility(View.GONE);
		bannerView = (OutletBannerView) bannerContainer.findViewById(R.id.group_outlet_banner_view);
		bannerView.setBannerType(MYBannerData.BannerType.group);

		darenHeader = new DarenHeaderView(getActivity());
		// Headers are attached before setAdapter, since older Android ListView versions reject
		// addHeaderView after an adapter is set. Their order is banner, daren, focus.
		listView.getRefreshableView().addHeaderView(bannerContainer, null, false);
		listView.getRefreshableView().addHeaderView(darenHeader, null, false);
		focusHeader = new GroupFocusHeaderView(getActivity());
		focusHeader.setFocusListener(this);
		listView.getRefreshableView().addHeaderView(focusHeader, null, false);
		adapter = new SubjectFeedAdapter(getActivity(), 1, this);
		adapter.setLoadStatus(1);
		listView.setAdapter(adapter);
		// Unlike the attention feed, no loading view is shown here.
		pageLoadingView.subscribeRefreshEvent(this);
	}

	@Override
	public final void onRetry() {
		// Goes through refreshSubjects, so the exposure checks decide between a reload and a
		// redraw.
		refreshSubjects();
	}

	final void loadPage() {
		if (requesting) {
			return;
		}
		// The header loads run whenever page is 1 and no request is pending, which includes
		// pull-to-refresh and resetAndLoad. They are not covered by requesting.
		if (page == 1) {
			bannerView.refresh(this);
			DoozersListRequest darenRequest = new DoozersListRequest();
			darenRequest.page = 1;
			// Asks for one page of five recommended darens, which DarenListCallback receives along
			// with darenHeader.
			darenRequest.pageSize = 5;
			darenRequest.type = GroupApi.DarenUseType.recommend.name();
			GroupApi.getDarenList(darenRequest, new DarenListCallback(darenHeader));
			focusHeader.loadData();
		}
		requesting = true;
		DoozersListRequest request = new DoozersListRequest();
		request.page = page;
		request.pageSize = 20;
		request.type = GroupApi.SubjectUseType.recommend.name();
		GroupApi.getSubjectList(request, new RecommendSubjectCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.isCurrentPage()) {
			this.refreshSubjects();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the banner, the exposure tracker, the scroll helper and the focus header
		// together.
		bannerView.onPause();
		exposureTracker.onPause();
		ListScrollHelper.release(listView.getRefreshableView());
		focusHeader.onPause();
	}

	/**刷新推荐列表**/
	private void refreshSubjects() {
		// Same refresh and reload rules as the attention feed, with no login check.
		if (exposureTracker.needRefresh()) {
			if (!adapter.isEmpty()) {
				this.scrollToTopAndRefresh();
			}else{
				resetAndLoad();
			}
		} else if (adapter.isEmpty() || exposureTracker.needReload()) {
			resetAndLoad();
		} else {
			boolean scrollToTop = false;
			// Only a deleted subject triggers a scroll-to-top refresh; null entries are skipped.
			for (MYSubject subject : adapter.getSubjects()) {
				if (subject == null || !subject.isDelete()) {
					continue;
				}
				scrollToTop = true;
				break;
			}
			if (scrollToTop) {
				this.scrollToTopAndRefresh();
			} else {
				adapter.notifyDataSetChanged();
			}
		}
		// Runs after every branch above, so the focus header is redrawn on each resume or retry.
		focusHeader.refreshView();
	}

	private void scrollToTopAndRefresh() {
		listView.getRefreshableView().setSelectionFromTop(0, 0);
		listView.getRefreshableView().post(new RecommendScrollToTopTask(this));
	}

	/**重新加载**/
	private void resetAndLoad() {
		// Resets paging and shows the loading view; loadPage then also reloads the headers because
		// page is 1.
		page = 1;
		noData = false;
		pageLoadingView.showLoading();
		loadPage();
	}

	public void onEventErrorRefresh() {
		// Retries at the current page without resetting paging.
		loadPage();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Skipped while a request is still in flight, so that reply keeps the page it was sent for.
		if (requesting) {
			return;
		}
		page = 1;
		noData = false;
		loadPage();
	}

	@Override
	public void onRefresh(boolean isSuccess) {
		if (bannerTipView != null) {
			bannerTipView.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public final void onDataChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void scrollToTop() {
		if (listView != null) {
			listView.getRefreshableView().setSelection(0);
		}
	}

	public final void startBackgroundTask(){
		// Starts a RecommendBackgroundTask that holds this fragment; the empty string is its only
		// argument.
		new RecommendBackgroundTask(this).execute("");
	}

	public final void refreshFocusHeader() {
		this.focusHeader.refreshView();
	}
}
