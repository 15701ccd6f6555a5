/*
 * Shows subjects from followed users, paged 20 at a time, with pull-to-refresh and load-more. A
 * logged-out user sees a login hint view in place of the list. requestData asks for page mPage and
 * processResponseData fills the adapter. Page 1 replaces the list and is cached through
 * GrouponAnalytics. When a request fails and nothing is shown, asyncReadMem loads that cache off
 * the main thread. mIsLoading, mPage and mNoMoreDate are shared by requestData, the callbacks,
 * onRefresh and firstLoad, and together keep one request running at a time and stop load-more
 * after an empty page.
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.data.GrouponAnalytics;
import com.mia.miababy.adapter.GroupSubjectAdapter2;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.DoozerListRequest;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupList;
import com.mia.miababy.model.MYSubject;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventHelper;
import com.mia.miababy.util.RefreshTimeManager;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MiyaGroupAttentionFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView mListview;
	GroupSubjectAdapter2 mAdapter;
	boolean mIsLoading;

	/**
	 * Next page to request; it rises only after a non-empty page and goes back to 1 in firstLoad
	 * and onRefresh.
	 */
	private int mPage = 1;
	/**
	 * Set when a reply has no subjects; while true, checkReload stops load-more from making
	 * requests.
	 */
	private boolean mNoMoreDate;
	/**
	 * Load-more fires when this many rows remain below the visible part of the list.
	 */
	private static final int mReloadNumber = 4;
    private static final int mPageCount = 20;
	PageLoadingView mPageLoadingView;

    private RefreshTimeManager timeManager = new RefreshTimeManager();
	
	final void checkReload(){
		if (!mNoMoreDate){
			requestData();
		}
	}

    private void firstLoad() {
        mPage = 1;
		this.mNoMoreDate = false;
    	mPageLoadingView.showLoading();
    	
    	this.requestData();
    }
    
    public static MiyaGroupAttentionFragment newInstance(Bundle bundle){
    	MiyaGroupAttentionFragment fragment = new MiyaGroupAttentionFragment();
    	fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 下拉加载数据
     */
    private void onRefreshManu() {
        this.mListview.getRefreshableView().setSelectionFromTop(0, 0);
        this.mListview.getRefreshableView().post(new Runnable() {
            public void run() {
                mListview.setRefreshing(true);
            }
        });
    }
    
    @Override
    public int getContentLayout() {
        return R.layout.miya_group_activity_fragment;
    }
    
    @Override
    @SuppressLint("InflateParams") 
    public void findViews(View view) {
		mListview = (PullToRefreshListView) view.findViewById(R.id.list);
		mPageLoadingView = (PageLoadingView) view.findViewById(R.id.loading_view);
		mPageLoadingView.setContentView(mListview);
		
		// Both layouts are added to PageLoadingView; loginView becomes its other view, which
		// showOtherView shows to logged-out users, and noAttentView becomes the list's empty view.
		View loginView = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_attention_hint, null);//登录布局
		View noAttentView =LayoutInflater.from(this.getActivity()).inflate(R.layout.view_attention_empty, null);//关注布局
		mPageLoadingView.addView(loginView);
		mPageLoadingView.addView(noAttentView);
		mPageLoadingView.setOtherView(loginView);
		mListview.setEmptyView(noAttentView);

		loginView.findViewById(R.id.login_text).setOnClickListener(this);
		loginView.findViewById(R.id.attent_user).setOnClickListener(this);
		loginView.findViewById(R.id.attent_you_interest).setVisibility(View.GONE);
		noAttentView.findViewById(R.id.to_login).setOnClickListener(this);
	}

	@Override
	public void setListeners() {
		// Load-more calls checkReload, which requests the next page only while mNoMoreDate is
		// false.
		mListview.setLoadMoreRemainCount(mReloadNumber);
		mListview.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				checkReload();
			}
		});
		
		mListview.setPtrEnabled(true);
		mListview.setOnRefreshListener(this);
        mAdapter = new GroupSubjectAdapter2(getActivity(), 2, this);
        mAdapter.setDisplayType(1);
		mListview.setAdapter(mAdapter);

		mPageLoadingView.subscribeRefreshEvent(this);
        mPageLoadingView.showLoading();
	}

	@Override
	public void process() {
		// Logged-out users get the login hint without a request; otherwise paging restarts from
		// page 1.
		if(UserSession.getCurrentUser() == null){
			mPageLoadingView.showOtherView(true);
		}else{
			this.firstLoad();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
        if (this.getLazyLoadStatus()) {
            this.update();
        }
	}

    @Override
    public void onPause() {
        super.onPause();

        this.timeManager.markPaused();
        // Clears any running scroll animation on the list when the fragment leaves the screen.
        MiYaGroupScrollAnimHelper.clearAnim(this.mListview.getRefreshableView());
    }
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down restarts from page 1 and re-enables load-more, unless a request is still
		// running; that request's finish callback ends the refresh indicator.
		if (this.mIsLoading) {
			return;
		}
		this.mPage = 1;
		this.mNoMoreDate = false;
		this.requestData();
	}

	/**
	 * 检测当前的数据是否更新,特指关注数据的更新
	 */
	public boolean isUpdateData() {
		// Returns true as soon as any subject is null, deleted, or by another user who is not
		// followed. It returns false when every subject is the current user's own or from a
		// followed user and none is deleted, and also when the list is empty.
		for(final MYSubject subject: this.mAdapter.getSubjects()){
			if(subject!= null  && subject.user_info.id.equals(UserSession.getUserId()) && !subject.isDelete()){

			}else if(subject!= null  && !subject.isDelete() && (subject.user_info.id.equals(UserSession.getUserId())
                    || subject.user_info.isFocusHim())){

			}else{
				return true;
			}
		}

		return false;
	}

    final void processResponseData(BaseDTO baseDTO) {
        if (baseDTO != null) {
            GroupList list = (GroupList)baseDTO;
            // Example: page 1 returns an empty subject_lists, so mNoMoreDate is true; the adapter
            // is marked as having no more data and the cached first page is cleared.
            this.mNoMoreDate = list.content == null || list.content.subject_lists == null || list.content.subject_lists.isEmpty();
            // A later page that comes back empty falls to the else branch. onrefreshgroupList then
            // returns early and mPage is not advanced, so mNoMoreDate alone stops further loading.
            if(this.mNoMoreDate && mPage == 1){
                this.mPageLoadingView.showContent();
                this.mAdapter.setNoMoreData();
                this.mAdapter.notifyDataSetChanged();
                GrouponAnalytics.clearSubjects();
            }else{
                if(list.content != null){
                    // Clearing only on page 1 lets a pull-to-refresh replace the list, while later
                    // pages go to the adapter without clearing it.
                    if(this.mPage == 1){
                    	this.mAdapter.getSubjects().clear();
                    }

                    this.onrefreshgroupList(list.content.subject_lists);
                    if(list.content.subject_lists != null && list.content.subject_lists.size() > 0){
                        mPage++;
                    }
                }
            }
        }
    }

    final void showContent() {
    	this.mPageLoadingView.showContent();
        this.mAdapter.notifyDataSetChanged();
    }

    private void requestData() {
    	if(!mIsLoading){
    		mIsLoading = true;
            DoozerListRequest request = new DoozerListRequest();
            request.page = mPage;
            request.pageSize = mPageCount;
            request.useType = GroupApi.SubjectUseType.focus.name();
            
            GroupApi.getSubjectList(request, new ApiCallback<GroupList>(){
                @Override
                public void onRequestSuccess(BaseDTO baseDto) {
                	// Hides the loading state before processing the reply, including an empty one.
                	mPageLoadingView.hideLoading();
                	processResponseData(baseDto);
                }

                @Override
                public void onRequestFinish() {
                	mListview.onRefreshComplete();
                	mIsLoading = false;
                }

                @Override
                public void onNetworkFailure(VolleyError error) {
                    // With an empty list the cached first page is tried before any error is shown;
                    // otherwise the current content stays and the base callback reports the
                    // failure.
                    if(mAdapter.getSubjects().isEmpty()){
                    	asyncReadMem();
                    }else{
                    	showContent();
                        super.onNetworkFailure(error);
                    }
                }
                
                @Override
                public void onRequestError(BaseDTO baseDTO) {
                	// The base error handling runs first here, whether or not a cached list is
                	// loaded afterwards.
                	super.onRequestError(baseDTO);
                	if(mAdapter.getSubjects().isEmpty()){
                        asyncReadMem();
                    }else{
                    	showContent();
                    }
                }
            });
    	}
    }
    
    public void asyncReadMem(){
    	AsyncTask<Object, Void, List<MYSubject>> task = new AsyncTask<Object, Void, List<MYSubject>>(){
			@Override
			protected List<MYSubject> doInBackground(Object... params) {
				List<MYSubject> data = null;
				try {
					// Any exception while reading is printed and leaves data null, which leads to
					// the network error view.
					data = GrouponAnalytics.loadSubjects();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return data;
			}
			
			@Override
			protected void onPostExecute(List<MYSubject> result) {
				mPageLoadingView.hideLoading();
				// The cache is used only if the adapter is still empty when the read finishes; a
				// toast then marks the list as shown despite the network error.
				if (mAdapter.getSubjects().isEmpty() && result != null && result.size() > 0) {
                    mAdapter.setSubjects(result);
                    showContent();
                    ToastUtil.showToast(R.string.group_refresh_net_error);
                }else{
                    mPageLoadingView.showNetworkError();
                }
			}
    	};
        task.execute("");
    }

    public void onrefreshgroupList(ArrayList<MYSubject> subjects) {
		if(subjects == null || subjects.isEmpty()){
			return;
		}
		
		// Only the first page is saved, so the cache holds at most one page of subjects.
		if (this.mPage == 1) {
			GrouponAnalytics.saveSubjects(subjects);
		}	
		this.setRecommendContent(subjects);
    }
    
    public void setRecommendContent(ArrayList<MYSubject> subjects) {
		this.mPageLoadingView.showContent();
    	this.mAdapter.setSubjects(subjects);
        this.mAdapter.notifyDataSetChanged();
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.to_login:
			ActivityNavigator.openLogin((Context) this.getActivity());
			break;
			
		case R.id.login_text:
			// This case and attent_user do the same work: mark no more data, clear the cache,
			// unregister from EventHelper and open the attention screen.
			this.mAdapter.setNoMoreData();
			GrouponAnalytics.clearSubjects();
            EventHelper.unregister(this);
			ActivityNavigator.openAttention((Context) this.getActivity());
			break;
			
		case R.id.attent_user:
			this.mAdapter.setNoMoreData();
			GrouponAnalytics.clearSubjects();
            EventHelper.unregister(this);
			ActivityNavigator.openAttention(this.getActivity());
			break;

		default:
			break;
		}
	}

    public void update() {
        // Logging out empties the list and shows the login hint; the cached page is not cleared
        // here.
        if (UserSession.getCurrentUser() == null) {
            this.mAdapter.getSubjects().clear();
            this.mAdapter.notifyDataSetChanged();
            this.mPageLoadingView.showOtherView(true);
        } else {
            this.mPageLoadingView.showContent();
            this.mAdapter.notifyDataSetChanged();

            // After the time checks, a list that is not stale still refreshes when isUpdateData
            // finds a deleted subject or one by an unfollowed user; otherwise it is only redrawn.
            if (this.timeManager.shouldRefresh()){
                if (!this.mAdapter.isEmpty()) {
                    onRefreshManu();
                } else {
                    this.firstLoad();
                }
            } else if (this.mAdapter.isEmpty() || this.timeManager.isExpired()) {
                this.firstLoad();
            } else if (this.isUpdateData()) {
                onRefreshManu();
            } else {
                this.mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventErrorRefresh() {
        this.requestData();
    }

    /**
     * A login event runs the same decision as resuming the fragment.
     */
    public void onEventLogin() {
        this.update();
    }
    
    public void onSubjectDelete() {
        // Reloads from page 1 only when the deletion has left the list empty.
        if (this.mAdapter.getSubjects().isEmpty()) {
            this.firstLoad();
        }
    }

	@Override
	public void scrollToTop() {
		if(this.mListview != null){
			this.mListview.getRefreshableView().setSelection(0);
		}		
	}

	public void onPostSubject(MYSubject subject) {
		if(this.mAdapter != null){
			// The new subject goes first in the list, and the scroll to the top is posted so it
			// runs after the list has taken in the changed data.
			this.mAdapter.getSubjects().add(0, subject);
			this.mAdapter.notifyDataSetChanged();
			this.mListview.getRefreshableView().post(new Runnable() {
				@Override
				public void run() {
					mListview.getRefreshableView().setSelection(0);
				}
			});
		}	
	}
}
