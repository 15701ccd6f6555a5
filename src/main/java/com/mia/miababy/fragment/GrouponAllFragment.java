/*
 * Lists all groupons in pages of twenty with pull-to-refresh, load-more, a scroll-to-top button
 * and a bottom bar action that lets a logged-in user enter a token to join a groupon. process and
 * onResume call update, which starts a first load when the adapter is empty. requestData posts the
 * page and count as a JSON body, and processResponseData replaces or appends adapter data and
 * advances mPage. Each request captures mRequestId and onRefresh increments it, so callbacks from
 * a request superseded by a refresh are dropped. Joining needs login; without it the fragment
 * registers for a coded login event and reopens the token dialog afterwards.
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.data.GrouponAnalytics;
import com.mia.miababy.adapter.GrouponListAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.PageRequestParams;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponJoinDto;
import com.mia.miababy.dto.GrouponListDto;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.uiwidget.GrouponBottomBarListener.GrouponBottomBarSimpleListener;
import com.mia.miababy.uiwidget.GrouponBottomBarView;
import com.mia.miababy.uiwidget.ItemLoadingFooterView;
import com.mia.miababy.uiwidget.MYGrouponTipDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.OnClickInputTokenListener;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.util.GsonUtil;

import java.util.HashMap;
import java.util.List;

public class GrouponAllFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	View mScrollToTop;
    PullToRefreshListView mListView;
    GrouponListAdapter mAdapter;
    PageLoadingView mPageLoadingView;

	/**
	 * Next page to request; page 1 makes processResponseData replace instead of append.
	 */
	private int mPage = 1;
	private static final int mPageCount = 20;
private static final int mReloadNumber = 4;
	private boolean mNoMoreDate;
	
	boolean mIsLoading;
	/**
	 * Generation counter for requests; only callbacks whose captured id equals the current value
	 * may touch the UI or loading state.
	 */
	private int mRequestId;
	MYProgressDialog mProcessDialog;//弹出框
	MYGrouponTipDialog dialog;
	
	@Override
	public int getContentLayout() {
		return R.layout.fragment_all_groupon;
	}

	public static GrouponAllFragment newInstance(Bundle args) {
		GrouponAllFragment fragment = new GrouponAllFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@SuppressLint("InflateParams")
    @Override
    public void findViews(View parentView) {
		mScrollToTop = parentView.findViewById(R.id.sroll_to_top);
		mProcessDialog = new MYProgressDialog(getActivity());
		
		GrouponBottomBarView mBottomBarView = (GrouponBottomBarView) parentView.findViewById(R.id.groupon_bottombar_view);
		mBottomBarView.setVisibility(View.VISIBLE);
		
		mListView = (PullToRefreshListView) parentView.findViewById(R.id.groupon_listview);
		
		mPageLoadingView = (PageLoadingView) parentView.findViewById(R.id.loading_view);
		// The loading view switches between this list, a loading state, an empty text and a
		// network error.
		mPageLoadingView.setContentView(mListView);
		mPageLoadingView.setEmptyText(R.string.groupon_no_list);
		mListView.setEmptyView(mPageLoadingView.getEmptyView());
		mBottomBarView.setGrouponBottomBarListener(new GrouponBottomBarSimpleListener() {
			@Override
			public void changeGroupEventEx() {
				addGroupEventEx();
			}
		});
		
		ItemLoadingFooterView  itemLoadingFooterView = new ItemLoadingFooterView(getActivity());
		itemLoadingFooterView.hidePageView();
		mListView.getRefreshableView().addFooterView(itemLoadingFooterView);
		
		mBottomBarView.onrefreshDataByAll();
		// Pads the footer's bottom by the bottom bar's measured height, so the list's last rows
		// can scroll up past the height the bar takes.
		itemLoadingFooterView.setPadding(0, 0, 0, UiUtils.measureHeight(mBottomBarView));
	}
	
	public void addGroupEventEx() {
		if (!UserSession.isLoggedIn()) {
			// 4352 resumes this flow in onEventLogin(Integer) after login
			EventBus.registerLoginWithCode(this, Integer.valueOf(4352));
			ActivityNavigator.startLoginActivity((Context)getActivity());
		} else {
			dialog = new MYGrouponTipDialog(getActivity());
			dialog.setContentByInputToken();
			dialog.setOnClickInputTokenListener(new OnClickInputTokenListener() {
				
				@Override
				public void onShareFrinds(boolean isFriends, Dialog mDialog) {}
				
				@Override
				public void onInputToken(String token, Dialog mDialog) {
					requestJoin(token);
				}
			});
			dialog.show();
		}
	}
	
	/**
	 * Shows a progress dialog for the join call; the result's join_status picks the detail launch:
	 * 1 opens it without the token and mode 1, 0 passes the token and mode 0, any other value
	 * opens nothing.
	 */
	public void requestJoin(final String token) {
		mProcessDialog.show();
		GrouponApi.b(token, new ApiCallback<GrouponJoinDto>() {
			
			@Override
			public void onRequestSuccess(BaseDTO mBaseDto) {
				if (dialog != null) {
					dialog.dismiss();
				}
				
				GrouponJoinDto grouponJoinDto = (GrouponJoinDto) mBaseDto;
				if (grouponJoinDto != null && grouponJoinDto.content != null && grouponJoinDto.content.groupon_id != null) {
					if (grouponJoinDto.content.join_status == 1) {
						ActivityNavigator.startGrouponDetail(getActivity(), grouponJoinDto.content.groupon_id, null, true, 1);
					}
					
					if (grouponJoinDto.content.join_status == 0) {
						ActivityNavigator.startGrouponDetail(getActivity(), grouponJoinDto.content.groupon_id, token, true, 0);
					}
				}
			}
			
			@Override
			public void onRequestFinish() {
				mProcessDialog.dismiss();
			}
		});
	}
	
	public void onEventLogin(Integer requestCode) {
		// Compares the unboxed code, so only the login started by addGroupEventEx reopens the
		// token dialog.
		if (requestCode == 4352) {
			addGroupEventEx();
		}
	}

	/**
	 * Dereferences mAdapter, which is only assigned in setListeners, so setListeners must run
	 * before process or onResume call this.
	 */
	public void update() {
		mPageLoadingView.showContent();
		if (mAdapter.isEmpty()) {
			firstLoad();
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}
	
	private void firstLoad() {
		mPage = 1;
		mNoMoreDate = false;
		mPageLoadingView.showLoading();
		requestData();
	}
	
	public void onrefreshgroupList(List<MYGrouponInfo> list){
		// Null or empty pages are ignored, leaving the current list as it is.
		if(list == null || list.isEmpty()) return;
		mPageLoadingView.setContentView(mListView);
		mPageLoadingView.showContent();
		mAdapter.addData(list);
		mAdapter.notifyDataSetChanged();
	}

    @Override
    public void process() {
        update();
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

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MYGrouponInfo grouponInfo =  (MYGrouponInfo) parent.getAdapter().getItem(position);
				if(grouponInfo != null && grouponInfo.getId() != null){
					// A logged-out user, or a groupon for which GrouponAnalytics.find returns
					// null, gets the info screen; otherwise the detail screen opens with no token
					// and mode 0.
					if(GrouponAnalytics.find(grouponInfo.getId()) == null  || !UserSession.isLoggedIn()){
						ActivityNavigator.startGrouponInfo(getActivity(), grouponInfo.getId(), grouponInfo.name);
					}else{
						ActivityNavigator.startGrouponDetailWithName(getActivity(), grouponInfo.getId(), null, false, 0, grouponInfo.name);
					}

				}
			}
		});

		mListView.setOnScrollListener(new SimpleOnScrollListener() {
			@Override
			public void onScroll(AbsListView mListView, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Example: once the first visible row index reaches 4 the button appears; at 3 or
				// less it hides.
				mScrollToTop.setVisibility(firstVisibleItem > 3 ? View.VISIBLE : View.GONE);
			}
		});
		mScrollToTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToTop();
			}
		});

		mListView.setPtrEnabled(true);
		mListView.setOnRefreshListener(this);
        // The adapter is created here, not in findViews, so update and requestData rely on this
        // having run.
        mAdapter = new GrouponListAdapter(getActivity(), true);
        mListView.setAdapter(mAdapter);
        mPageLoadingView.subscribeRefreshEvent(this);
        mPageLoadingView.showLoading();
    }

	@Override
	public void scrollToTop() {
		if (mListView != null) {
			// Selecting position 0 jumps the inner ListView straight to its top.
			mListView.getRefreshableView().setSelection(0);
		}
	}
	final void checkReload() {
		if (!mNoMoreDate) {
			requestData();
		}
	}

	private void requestData() {
		if(!mIsLoading){
			mIsLoading = true;
			// Captured so this request's callbacks can tell if a refresh has started a newer one
			// since.
			final int requestId = mRequestId;
			PageRequestParams params = new PageRequestParams();
			params.page = this.mPage;
			params.count = mPageCount;
			Class	clazz = GrouponListDto.class;
			ApiCallback<GrouponListDto> callback = new ApiCallback<GrouponListDto>() {
				
				@Override
				public void onRequestSuccess(BaseDTO baseDto) {
					// Example: request 0 is in flight and the user pulls to refresh, so mRequestId
					// becomes 1 and a new request captures 1; request 0's callbacks compare 0 with
					// 1 and return without touching the list.
					if (requestId != mRequestId) return;
					mPageLoadingView.hideLoading();
					processResponseData(baseDto);
				}
				
				@Override
				public void onRequestFinish() {
					if (requestId != mRequestId) return;
					mListView.onRefreshComplete();
					// Skipped for stale requests, so an old request finishing late cannot clear
					// the flag of the newer one.
					mIsLoading = false;
				}
				
				@Override
				public void onNetworkFailure(VolleyError error) {
					if (requestId != mRequestId) return;
					// With an empty list the full-page network error is shown; otherwise the
					// loaded rows stay visible and the superclass handles the failure.
					if (mAdapter.getData().isEmpty()) {
						mPageLoadingView.showNetworkError();
					} else {
						showContent();
						super.onNetworkFailure(error);
					}
				}

				@Override
				public void onRequestError(BaseDTO baseDto) {
					if (requestId != mRequestId) return;
					super.onRequestError(baseDto);
					if (mAdapter.getData().isEmpty()) {
						mPageLoadingView.showNetworkError();
					} else {
						showContent();
					}
				}
			};
			
			String url = "http://api.shop.example/groupon/lists/";
			JsonRequest mRequest = new JsonRequest<GrouponListDto>(url, clazz, callback.getListener(), callback.getErrorListener());
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("page", String.valueOf(params.page));
			map.put("count", String.valueOf(params.count));
			
			// Serializes both values as strings, for example {"page":"2","count":"20"}.
			String jsonData = GsonUtil.getGson().toJson(map);
			mRequest.setBody(jsonData);
			
			GrouponApi.a(mRequest);
		}
	}
	
	final void showContent() {
		mPageLoadingView.showContent();
        mAdapter.notifyDataSetChanged();
	}
	
	final void processResponseData(BaseDTO baseDto) {
		if (baseDto == null) return;
		GrouponListDto mGrouponListDto = (GrouponListDto)baseDto;
		// Any missing level or an empty list counts as the end of the data.
		mNoMoreDate = mGrouponListDto.content == null ||
				mGrouponListDto.content.groupon_list == null || mGrouponListDto.content.groupon_list.isEmpty();
		// An empty first page clears the adapter so the loading view's empty text can show through
		// the list's empty view.
		if (mNoMoreDate && mPage == 1) {
			mPageLoadingView.showContent();
			mAdapter.clearData();
			mAdapter.notifyDataSetChanged();
		} else {
			if (mGrouponListDto.content != null) {
				if (mPage == 1) {
					mAdapter.getData().clear();
				}
				onrefreshgroupList(mGrouponListDto.content.groupon_list);
				// mPage advances only on a non-empty page. Example: page 2 brings 20 items and
				// mPage becomes 3; an empty page 3 leaves it at 3 and stops load-more.
				if (mGrouponListDto.content.groupon_list != null && mGrouponListDto.content.groupon_list.size() > 0) {
					mPage++;
				}
			}
		}
	}

	public void onEventLogin() {
		firstLoad();
	}
	
	@Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Bumping mRequestId orphans any running request and clearing mIsLoading lets requestData
		// start the fresh page-1 request at once.
		mPage = 1;
		mNoMoreDate = false;
		mRequestId++;
		mIsLoading = false;
		requestData();
    }

	/**
	 * Retry from the network error state; reuses the current mPage and still respects mIsLoading.
	 */
	public void onEventErrorRefresh() {
		requestData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads or redraws on each resume only once the lazy-load status from BaseFragment is
		// set.
		if (getLazyLoadStatus()) {
			update();
		}
	}
}
