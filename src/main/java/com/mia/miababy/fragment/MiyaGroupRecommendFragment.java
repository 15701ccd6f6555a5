/*
 * Shows a paged list of group subjects under three header views (a banner, recommended users and a
 * "cute" strip), loaded 20 at a time through GroupApi.getSubjectList. The fields mPage,
 * mNoMoreDate, mIsLoading, mRefreshPending and mRequestSeq coordinate paging, pull-to-refresh and
 * the dropping of stale replies. Requests for page 1 also refresh every header, and a page-1 reply
 * replaces the rows rather than appending to them. update(), run from process and onResume, uses
 * RefreshTimeManager to choose between a pull-refresh, a reload from page 1 or a plain redraw.
 * When a request fails while the list is empty, the subjects cached by GrouponAnalytics from the
 * last page-1 reply are shown instead.
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.store.GrouponAnalytics;
import com.mia.miababy.adapter.GroupSubjectAdapter2;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.DoozerListRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupList;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.MYBannerView;
import com.mia.miababy.uiwidget.MiYaGroupRecommendCuteView;
import com.mia.miababy.uiwidget.MiYaGroupRecommendUserView;
import com.mia.miababy.uiwidget.OutletBannerView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.RefreshTimeManager;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MiyaGroupRecommendFragment extends BaseFragment implements MYBannerView.OnBannerRefreshListener,
MiYaGroupRecommendCuteView.FocusListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Remaining-item threshold handed to the list's load-more trigger in setListeners.
	 */
	private static final int mReloadNumber = 4;
	/**
	 * Page size sent as request.pageSize on every subject request.
	 */
	private static final int mPageCount = 20;
	
	// 相关状态量
	private int mPage = 1;
	/**
	 * Set when a reply has no content or an empty list, which stops checkReload from paging
	 * further; firstLoad and pull-to-refresh reset it.
	 */
	private boolean mNoMoreDate;
	/**
	 * True from requestData2 until onRequestFinish, and requestData returns early while it is set,
	 * so at most one subject request is in flight.
	 */
	boolean    mIsLoading;	
	/**
	 * Set when a pull-to-refresh arrives while a request is in flight; the refresh starts once
	 * that request finishes.
	 */
	private boolean mRefreshPending;
	/** Incremented per request, so only the reply of the latest request is applied. */
	private int mRequestSeq;
	
	// 界面按钮元素
	PageLoadingView          mPageLoadingView;
	PullToRefreshListView    mListView;
	
	private OutletBannerView mBannerView;
	private MiYaGroupRecommendUserView recommendView;
	private MiYaGroupRecommendCuteView mCuteView;

	
	// 逻辑组件
	private RefreshTimeManager timeManager  = new RefreshTimeManager();
	GroupSubjectAdapter2       mAdapter;
	
	private View mBannerLayout;
	private View mBannerBottomView;
	
	public static MiyaGroupRecommendFragment newInstance(Bundle bundle){
		MiyaGroupRecommendFragment fragment = new MiyaGroupRecommendFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public int getContentLayout() {
		return R.layout.fragment_miyagroup_recommend;
	}

	@Override
	public void findViews(View contentView) {
		mListView = (PullToRefreshListView) contentView.findViewById(R.id.groupSubjectListView);
        mPageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_loading_view);
        mPageLoadingView.setContentView(mListView);
	}

	@SuppressLint("InflateParams")
	private void initListView() {
		mListView.setPtrEnabled(true);
		mListView.setOnRefreshListener(this);
		
		// The header is inflated without a parent, which is why the InflateParams lint warning is
		// suppressed on this method.
		mBannerLayout = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_miyagroup_recommend_controllayout, null);
		mBannerBottomView = mBannerLayout.findViewById(R.id.bottom_view);
		// The bottom view starts hidden and is shown only while the banner reports sliding through
		// onRefresh(boolean).
		mBannerBottomView.setVisibility(View.GONE);
		mBannerView = (OutletBannerView) mBannerLayout.findViewById(R.id.subject_banner);
		mBannerView.setBannerType(BannerType.group);
        recommendView = new MiYaGroupRecommendUserView(this.getActivity());
        // Headers appear in the order they are added here (banner, recommended users, cute view),
        // and all are added before setAdapter, as older ListView versions require.
        mListView.getRefreshableView().addHeaderView(mBannerLayout, null, false);
        mListView.getRefreshableView().addHeaderView(recommendView, null, false);
        
        mCuteView = new MiYaGroupRecommendCuteView(this.getActivity());
        mCuteView.setFocusListener(this);
        mListView.getRefreshableView().addHeaderView(mCuteView, null, false);
        
        mAdapter = new GroupSubjectAdapter2(this.getActivity(), 1, this);
        mAdapter.setMode(1);
        mListView.setAdapter(mAdapter);
	}

	@Override
	public void setListeners() {
		mListView.setLoadMoreRemainCount(mReloadNumber);
		mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				checkReload();
			}
		});
		
		// The header views and adapter are built here, after findViews has bound mListView and
		// mPageLoadingView.
		initListView();
		mPageLoadingView.subscribeRefreshEvent(this);
	}

	@Override
	public void process() {
		update();
	}
	
	/**
	 * Requests the next page unless the last reply marked the end of the data; requestData also
	 * ignores the call while a request is running.
	 */
	final void checkReload(){
		if(!mNoMoreDate){
			this.requestData();
		}
	}
	
	/**
	 * The adapter is not cleared here; old rows stay until the page-1 reply arrives and
	 * processResponseData clears them.
	 */
	private void firstLoad(){
		mPage = 1;
		mNoMoreDate = false;
		mPageLoadingView.showLoading();
		requestData();
	}
	
	/**
	 * Retries the current mPage without resetting paging state.
	 */
	public void onEventErrorRefresh() {
	    requestData();
	}
	
	/**
	 * Reloads from page 1 only when a deletion has left the list empty.
	 */
	public void onSubjectDelete() {
		if(mAdapter != null && mAdapter.getData().isEmpty()) {
			this.firstLoad();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (getLazyLoadStatus()){
			this.update();
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		// The pause time recorded here is what needRefresh and isExpired compare against when
		// update runs on the next resume.
		mBannerView.onPause();
		timeManager.recordPauseTime();
		MiYaGroupScrollAnimHelper.clearAnim(mListView.getRefreshableView());
		mCuteView.onPause();
	}
	
	/**
	 * Returns true if any loaded subject is flagged as deleted, so update refreshes the list
	 * instead of only redrawing it.
	 */
	private boolean isUpdateData(){
		
		for (MYSubject item : mAdapter.getData()) {
			if (item != null && item.isDelete()) {
				return true;
			}
		}
		return false;
	}
	
	public void update() {
		// If needRefresh is true, a non-empty list gets a pull-refresh and an empty one gets
		// firstLoad. Otherwise, a non-empty, unexpired list is refreshed only if it holds a
		// deleted subject and is just redrawn if not. An expired or empty list is reloaded with
		// firstLoad.
		if (timeManager.needRefresh()) {
			if (!mAdapter.isEmpty()) {
				onRefreshManu();
			} else {
				//加载进来
				firstLoad();
			}
		} else {
			if(!mAdapter.isEmpty()) {
				if(!timeManager.isExpired()) {
					if(isUpdateData()){
						onRefreshManu();
					}else{
						mAdapter.notifyDataSetChanged();
					}
				} else {
					firstLoad();
				}
			} else {
				firstLoad();
			}
		}	
		mCuteView.notifyDataSetChanged();
	}
	
	private void onRefreshManu(){
		// Scrolls to the top first, then posts setRefreshing so it runs after the list has handled
		// the selection change.
		mListView.getRefreshableView().setSelectionFromTop(0, 0);
		mListView.getRefreshableView().post(new Runnable() {
			
			@Override
			public void run() {
				mListView.setRefreshing(false);
			}
		});
	}
	
	public void onfocus(){
		mCuteView.notifyDataSetChanged();
	}
	
	@Override
	public void onAsyncfocus(){
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 当数据重新返回的时候呼叫这个方法
	 * @param baseDto
	 */
	final void processResponseData(BaseDTO baseDto){
		if(baseDto != null){
			GroupList data = (GroupList)baseDto;
			// A missing content object, a missing list or an empty list all count as the end of
			// the data.
			mNoMoreDate = (data.content == null || data.content.subject_lists == null || data.content.subject_lists.isEmpty());
			if (data.content != null) {
				// A page-1 reply replaces the rows, so a refresh never duplicates subjects.
				if (mPage == 1) {
					mAdapter.getData().clear();
				}
				this.onrefreshgroupList(data.content.subject_lists);
				// An empty first page clears the offline cache, so asyncReadMem will not bring
				// back subjects that are gone.
				if(data.content.subject_lists != null && data.content.subject_lists.isEmpty() && mPage == 1) {
					GrouponAnalytics.clearCachedSubjects();
				}
				// For example, a page-1 reply with 20 subjects moves mPage to 2, while an empty
				// reply leaves it unchanged.
				if(data.content.subject_lists != null && data.content.subject_lists.size() > 0) {
					mPage++;
				}
			}
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull during a running request is deferred; onRequestFinish starts it from page 1 once
		// that request ends.
		if (mIsLoading) {
			mRefreshPending = true;
			return;
		}
		mPage = 1;
		mNoMoreDate = false;
		requestData();
	}
	
	@Override
	public void onRefresh(boolean isSlide) {
		if (mBannerBottomView != null) {
			mBannerBottomView.setVisibility(isSlide ? View.VISIBLE : View.GONE);
		}
	}	
	
	// 拉取数据
	private void requestData(){	
		if (mIsLoading) {
			return;
		}
		// Header views are refreshed only with the first page, not on load-more.
		if (mPage == 1) {
			mBannerView.refresh(this);
			recommendView.onRefreshDoozers();	
			mCuteView.onRefreshCute();
		}
		requestData2();
	}	
	
	private void requestData2() {
		mIsLoading = true;
		// Each request captures its own sequence number, and onRequestSuccess applies a reply only
		// if no newer request has started since.
		final int seq = ++mRequestSeq;
		DoozerListRequest request = new DoozerListRequest();
		request.page = mPage;
		request.pageSize = mPageCount;
		request.useType = GroupApi.SubjectUseType.recommend.name();
		GroupApi.getSubjectList(request, new ApiCallback<GroupList>() {
            public void onRequestFinish() {
                mIsLoading = false;
                // A deferred refresh restarts from page 1 here. onRefreshComplete is skipped on
                // this branch, so the refresh indicator stays until the follow-up request
                // finishes.
                if (mRefreshPending) {
                    mRefreshPending = false;
                    mPage = 1;
                    mNoMoreDate = false;
                    requestData();
                } else {
                    mListView.onRefreshComplete();
                }
            }

            public void onRequestSuccess(BaseDTO baseDto) {	
            	// The loading view is hidden even for a stale reply; only the data update is gated
            	// by seq.
            	mPageLoadingView.hideLoading();
            	mPageLoadingView.showContent();
            	if (seq == mRequestSeq) {
            		MiyaGroupRecommendFragment.this.processResponseData(baseDto);
            	}
            }

            public void onNetworkFailure(VolleyError error) {
                // With nothing on screen, cached subjects are tried; otherwise the current rows
                // stay and the base callback handles the failure.
                if (mAdapter.getData().isEmpty()) {
            		asyncReadMem();
                } else {
                    showContent();
                	super.onNetworkFailure(error);
                }
            }

             public void onRequestError(BaseDTO baseDto) {
                 super.onRequestError(baseDto);
                 if (mAdapter.getData().isEmpty()) {
             		asyncReadMem();
                 } else {
                	 showContent();
                 }
             }
        });
	}
	
	final void showContent(){
		mPageLoadingView.showContent();
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void scrollToTop(){
		if (mListView != null){
			mListView.getRefreshableView().setSelection(0);
		}
	}
	
	/**
	 * Only page-1 lists are cached for the offline fallback, and a null list is ignored entirely.
	 */
	public void onrefreshgroupList(ArrayList<MYSubject> list) {
		if(list != null) {
			if(mPage == 1) {
				GrouponAnalytics.cacheSubjects(list);
			}
			this.setRecommendContent(list);
		}	
	}
	
	
	public void setRecommendContent(ArrayList<MYSubject> list) {
		mPageLoadingView.showContent();
		mAdapter.addData(list);
		// Rows are added at once, but the redraw is posted to run after the list's pending work.
		mListView.getRefreshableView().post(new Runnable(){
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
			}
		});
	}
	
	public void asyncReadMem(){
		new AsyncTask<Object, Void, List<MYSubject>>() {
			@Override
			protected List<MYSubject> doInBackground(Object... params) {
				List<MYSubject> list = null;
				try {
					// Any exception while reading the cache is logged and treated as having no
					// cache.
					list = GrouponAnalytics.readCachedSubjects();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return list;
			}
			@Override
			protected void onPostExecute(List<MYSubject> result) {
				mPageLoadingView.hideLoading();
				// Cached rows are used only if the adapter is still empty and the cache is
				// non-empty, with a toast about the network; otherwise the network-error page is
				// shown.
				if(mAdapter.getData().isEmpty() && result != null && result.size() > 0){
					mAdapter.addData(result);
					showContent();
					ToastUtil.show(R.string.group_network_none);
				}
				else{
					mPageLoadingView.showNetworkError();
				}
			}
		}.execute("");
	}

}
