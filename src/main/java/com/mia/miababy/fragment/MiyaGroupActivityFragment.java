/*
 * Shows a pull-to-refresh list of group activity content that is filled from three requests sent
 * together: a guide banner, mother recommendations and hot labels. Each request pushes its part
 * into one shared GroupActivityAdapter. Loading starts from update(), which process() calls and
 * onResume calls when lazy loading is on. update() uses RefreshTimeManager to choose between
 * pulling the list down with the refresh indicator and a full first load behind the loading view.
 * mIsLoading gates each batch, and only the label request's finish callback clears it and ends the
 * pull indicator, so the label reply decides when the next batch may start.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.GroupActivityAdapter;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LabelListDto;
import com.mia.miababy.dto.MYGroupActiveGuideDto;
import com.mia.miababy.dto.MotherRecListDto;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.RefreshTimeManager;

import com.android.volley.VolleyError;

@Deprecated
public class MiyaGroupActivityFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView mListView;
    GroupActivityAdapter mAdapter;
	PageLoadingView mPageLoadingView;
	/**
	 * Set when a batch of requests starts and cleared only in the label callback's
	 * onRequestFinish; while it is true, requestData ignores new triggers.
	 */
	boolean mIsLoading;

    /**
     * Told about each pause, then asked by update() whether to refresh or whether the shown data
     * is expired.
     */
    private RefreshTimeManager timeManager = new RefreshTimeManager();
    
    /**
     * Used when there is nothing to show yet, so the whole page shows the loading state instead of
     * only the pull indicator.
     */
    private void firstLoad() {
    	mPageLoadingView.showLoading();
    	
    	this.requestData();
    }
    
    private void initListView(){
    	mListView.setPtrEnabled(true);
    	mListView.setOnRefreshListener(this);
        mAdapter = new GroupActivityAdapter(getActivity());
		mListView.setAdapter(mAdapter);
    }
    
    public static MiyaGroupActivityFragment newInstance(Bundle bundle){
    	MiyaGroupActivityFragment fragment = new MiyaGroupActivityFragment();
    	fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 下拉加载数据
     */
    private void onRefreshManu() {
        // Scrolls to the top first so the pull header is in view; the indicator is then set from a
        // posted runnable so it runs after the list handles the new selection.
        this.mListView.getRefreshableView().setSelectionFromTop(0, 0);
        this.mListView.getRefreshableView().post(new Runnable() {
            public void run() {
                mListView.setRefreshing(false);
            }
        });
    }
    
    @Override
    public int getContentLayout() {
        return R.layout.miya_group_activity_fragment;
    }
    
	@Override
	public void findViews(View view) {
		mListView = (PullToRefreshListView) view.findViewById(R.id.list);
		mPageLoadingView = (PageLoadingView) view.findViewById(R.id.loading_view);
		// Makes the list the content view that PageLoadingView toggles against its loading, empty
		// and error states.
		mPageLoadingView.setContentView(mListView);
	}
	
	@Override
	public void setListeners() {
		this.initListView();

		// Subscribes this fragment to the loading view's refresh event; onEventErrorRefresh below
		// handles it by calling requestData.
		mPageLoadingView.subscribeRefreshEvent(this);
        mPageLoadingView.showLoading();
	}

	@Override
	public void process() {
		this.update();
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
        // Records the pause so that the next update() can ask shouldRefresh and isExpired.
        this.timeManager.markPaused();
        super.onPause();
    }

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.requestData();
	}

    private void requestData() {
        if(!mIsLoading){
        	mIsLoading = true;

            // The banner and mother requests only fill the adapter and never change the page
            // state, so the label outcome alone decides whether content, empty or error is shown.
            this.requestGuidePicture();
        	this.requestMother();
        	this.requestLabel();
        }
    }
    
    private void requestLabel(){
    	LabelApi.getLabelList(LabelApi.labelUseType.hot, new ApiCallback<LabelListDto>() {
    		@Override
    		public void onNetworkFailure(VolleyError error) {

    			//刷新失败，并且已经有数据了
    			if(mAdapter.getData().isEmpty()){
    				mPageLoadingView.showNetworkError();
    			}else{
        			mPageLoadingView.showContent();
    				mAdapter.notifyDataSetChanged();
    				super.onNetworkFailure(error);
    			}
    		}

    		@Override
    		public void onRequestError(BaseDTO baseDTO) {
    			if(mAdapter.getData().isEmpty()){
    				mPageLoadingView.showNetworkError();
    			}else{
        			super.onRequestError(baseDTO);
        			mPageLoadingView.showContent();
    				mAdapter.notifyDataSetChanged();
    			}
    		}

    		@Override
    		public void onRequestSuccess(BaseDTO baseDTO) {
    			LabelListDto dto = (LabelListDto)baseDTO;
    			mAdapter.setLabels(dto.getLabels());
    			// The empty or content choice uses the adapter's isEmpty after the labels are set;
    			// banner or mother replies that arrive later do not change this state.
    			if(mAdapter.isEmpty()){
    				mPageLoadingView.showEmpty();
    			}else{
    				mPageLoadingView.showContent();
    			}
    		}
    		
    		@Override
    		public void onRequestFinish() {
    			// Runs after success or failure, ending the pull indicator and letting the next
    			// requestData through.
    			mListView.onRefreshComplete();
    			mIsLoading = false;
    		}
    	});
    }
    
    public void requestGuidePicture() {
        GroupApi.request("http://api.babyshop.example/active/guidepicture/", MYGroupActiveGuideDto.class, 
                new ApiCallback<MYGroupActiveGuideDto>() {

            @Override
            public void onRequestSuccess(BaseDTO baseDTO) {
                MYGroupActiveGuideDto resultDto = (MYGroupActiveGuideDto) baseDTO;
                // A reply without content clears the banner by passing null instead of keeping the
                // old one.
                if (resultDto.content != null) {
                    mAdapter.setBannerInfo(resultDto.content.content);
                } else {
                    mAdapter.setBannerInfo(null);
                }
            }
            
            @Override
            protected boolean needShowError() {
                // Returns false so that failures of this extra request don't reach the user
                // through the base callback.
                return false;
            }
        });
    }
    
    public void requestMother(){
    	ActiveApi.getMotherRecList(new ApiCallback<MotherRecListDto>() {
			@Override
			protected boolean needShowError() {
				return false;
			}
			
			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				// A null DTO or a DTO without content is ignored.
				if(baseDTO != null){
					MotherRecListDto resultDto = (MotherRecListDto) baseDTO;
					// A reply without content leaves the previous mother info in the adapter.
					if (resultDto.content != null) {
						mAdapter.setMotherInfo(resultDto.content.mother_info);
					}
				}
			}
		});
    }

	@Override
	public void scrollToTop() {
        if(this.mListView != null){
            this.mListView.getRefreshableView().setSelection(0);
        }
	}

    public void onEventErrorRefresh() {
        this.requestData();
    }

    /**
     * Example: shouldRefresh is true and the adapter has items, so the list scrolls up and shows
     * the pull indicator. If shouldRefresh is false, the adapter is empty or isExpired is true,
     * firstLoad runs; otherwise the shown data stays as it is.
     */
    public void update() {
        if (this.timeManager.shouldRefresh()){
            if (!this.mAdapter.isEmpty()) {
                onRefreshManu();
            } else {
                this.firstLoad();
            }
        } else if (this.mAdapter.isEmpty() || this.timeManager.isExpired()){
            this.firstLoad();
        }
    }
}
