/*
 * Shows an expert's profile: a header view with the expert's info, a follow button in the title
 * bar, and two tabs whose lists share one RequestAdapter by swapping its DataLoader. onCreate
 * builds the views and calls loadExpertInfo; tab clicks switch loaders and save and restore a
 * scroll position per tab; recordChannel toggles the follow state or sends the user to log in, and
 * updateFollowButton redraws the button from expertInfo. The tab bar exists twice, once as a list
 * header and once as a floating overlay, and every tab switch updates both.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.analytics.core.Analytics;
import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ExpertInfoDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYExpertInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.ExpertUserProfileHeaderView;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.CuteTracker;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 公共用户信息页面
 */
public class ExpertUserProfileActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

	ExpertUserProfileHeaderView headerView;
	PullToRefreshListView listView;
	PageLoadingView loadingView;
	FloatTabView tabView;
	/**
	 * Tab bar that scrolls with the list as its last header; tabView is the overlay copy found in
	 * the layout.
	 */
	private FloatTabView headerTabView;
	RequestAdapter requestAdapter;
	String expertId;
	MYExpertInfo expertInfo;
	DataLoader firstLoader;
	private DataLoader secondLoader;
	/**
	 * Scroll position of the left tab, saved when switching to the right tab and restored on
	 * coming back.
	 */
	private ScrollPosition firstScrollPosition;
	/**
	 * Scroll position of the right tab, saved when switching to the left tab and restored on
	 * coming back.
	 */
	private ScrollPosition secondScrollPosition;
	/**
	 * Fallback for a tab that has no saved position yet.
	 */
	private ScrollPosition defaultScrollPosition;
	private ViewProvider adapterListener = new ExpertAdapterListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        header = (CommonHeader) findViewById(R.id.common_header);
        loadingView = (PageLoadingView) findViewById(R.id.page_loadingview);
        listView = (PullToRefreshListView) findViewById(R.id.doozers_main_listview);
        loadingView.setContentView(listView);
        tabView = (FloatTabView) findViewById(R.id.public_user_tabview);
        loadingView.subscribeRefreshEvent(this);

        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnScrollListener(new ExpertScrollListener(this));

    	// The selected state maps to the orange color and every other state to the fixed second
    	// color; updateFollowButton sets selected while the user is not following.
    	int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected },
                new int[] { },
            };
    	int[] colors = new int[] {
                UiUtils.getColor(R.color.orange_fc7297),
                (0xFF999999),
            };
    	ColorStateList state = new ColorStateList(states, colors);
    	header.getRightButton().setTextColor(state);
    	header.getRightButton().setText(R.string.usre_profile_focus_him_text);
    	header.getRightButton().setVisibility(View.GONE);
    	header.getRightButton().setOnClickListener(this);
    	header.getRightButton().setCompoundDrawablePadding(UiUtils.dpToPx(5.0F));
    	listView.setPtrEnabled(true);
    	headerView = new ExpertUserProfileHeaderView(this);
    	headerTabView = new FloatTabView(this);
    	listView.addHeaderView(headerView);
    	listView.addHeaderView(headerTabView);
    	SmartFooterView footerView = new SmartFooterView(this);
    	// Added to the inner ListView as a non-selectable footer and then handed to requestAdapter
    	// as its footer view.
    	listView.getRefreshableView().addFooterView(footerView, null, false);

    	// The right tab uses firstLoader; the left tab, shown first, uses secondLoader.
    	this.firstLoader = new FirstLoaderFactory(this);
    	this.secondLoader = new SecondLoaderFactory(this);
    	requestAdapter = new RequestAdapter(this.secondLoader, adapterListener);
    	requestAdapter.setFooterView(footerView);
    	// Height left for list content: for example a 1920 px display minus a 50 px status bar, a
    	// 300 px banner and a 120 px tab bar gives 1450 px.
    	requestAdapter.setContentHeight(UiUtils.getDisplayHeight() - UiUtils.getStatusBarHeight()
    			- UiUtils.getDimensionPixelSize(R.dimen.portal_banner_height)
    			- UiUtils.measureHeight(this.headerTabView));
    	listView.setAdapter(requestAdapter);

    	// Points at the last header added, headerTabView, with no offset.
    	defaultScrollPosition = new ScrollPosition(this.listView.getHeaderViewsCount() - 1, 0);

    	headerTabView.setLeftAction(R.string.expert_user_profile_left_button, this);
    	headerTabView.setRightAction(R.string.expert_user_profile_right_button, this);
        tabView.setLeftAction(R.string.expert_user_profile_left_button, this);
        tabView.setRightAction(R.string.expert_user_profile_right_button, this);

    	Uri data = getIntent().getData();
    	// A Uri supplies the id through its id query parameter; otherwise it comes from an intent
    	// extra.
    	this.expertId = data != null ? data.getQueryParameter("id") : getIntent().getStringExtra("");

    	this.loadExpertInfo();
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.common_header_right_button:
			this.recordChannel();
			break;
		case R.id.left_button:
			// The current position is saved only while the floating tabView is visible; otherwise
			// the earlier saved value stays.
			if (UiUtils.isVisible(tabView)) {
				this.secondScrollPosition = UiUtils.getScrollPosition(listView.getRefreshableView());
			}
			requestAdapter.setLoader(this.secondLoader);
			this.headerTabView.switchToLeft();
			this.tabView.switchToLeft();
			ScrollPosition position = this.firstScrollPosition == null ? defaultScrollPosition : this.firstScrollPosition;
			UiUtils.restoreScrollPositionIf(this.listView.getRefreshableView(), position, UiUtils.isVisible(tabView));
			break;
		case R.id.right_button:
			if (UiUtils.isVisible(tabView)) {
				this.firstScrollPosition = UiUtils.getScrollPosition(listView.getRefreshableView());
			}
			requestAdapter.setLoader(this.firstLoader);
			// The right tab's list loads lazily, the first time it is shown with no data.
			if (requestAdapter.isEmpty()){
				requestAdapter.loadData();
			}
			this.headerTabView.switchToRight();
			this.tabView.switchToRight();
			ScrollPosition position2 = this.secondScrollPosition == null ? defaultScrollPosition : this.secondScrollPosition;
			UiUtils.restoreScrollPositionIf(this.listView.getRefreshableView(), position2, UiUtils.isVisible(tabView));
			break;
		}
	}

	private void recordChannel() {
		// There is nothing to toggle before user info has loaded or on one's own profile, so the
		// button is hidden.
		if(this.expertInfo == null || this.expertInfo.user_info == null || this.expertInfo.user_info.isMe()) {
			header.getRightButton().setVisibility(View.GONE);
			return;
		}

		if (UserSession.isLoggedIn()) {
			// The button stops taking clicks while the follow request is out, so repeat taps
			// cannot send a second one.
			header.getRightButton().setClickable(false);
			// 取消关注或者关注
			if (this.expertInfo.user_info.isFocusHim()) {
				FollowApi.unfollow(this.expertId, new FollowRequestCallback(this));
			} else {
				FollowApi.follow(this.expertId, new UnfollowRequestCallback(this));
			}
		} else {
			// Registered before opening login so that onEventLogin can repeat this toggle after
			// the user signs in.
			EventBus.register(this);
			ActivityNavigator.startLoginActivity((Context) this);
		}
	}

	/**
	 * Does nothing until expertInfo has loaded; the title comes from the nickname, and the label,
	 * icon, selected state and visibility all follow isFocusHim and isMe.
	 */
	static void updateFollowButton(ExpertUserProfileActivity activity) {
		if (activity.expertInfo != null) {
			String title = ResourceStrings.getString(2131100132, activity.expertInfo.user_info.nickname);
			activity.header.getTitleTextView().setText(title);
			int textId = activity.expertInfo.user_info.isFocusHim() ? R.string.usre_profile_focus_him_text : 2131100122;
			activity.header.getRightButton().setText(textId);
			// A resource id of 0 clears the left drawable, so only the not-followed state shows an
			// icon.
			int drawableId = activity.expertInfo.user_info.isFocusHim() ? 0 : 2130838933;
			activity.header.getRightButton().setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
			activity.header.getRightButton().setSelected(!activity.expertInfo.user_info.isFocusHim());
			activity.header.getRightButton().setVisibility(activity.expertInfo.user_info.isMe() ? View.GONE : View.VISIBLE);
		}
	}

	private void loadExpertInfo() {
		// The full-page loader covers only an empty header; a pull-to-refresh over data already
		// shown keeps the content visible.
		if (this.headerView.isDataEmpty()){
			loadingView.showLoading();
		}

		GroupApi.sendRequest("http://api.shop.example/group/expertsInfo/", ExpertInfoDTO.class,
				new ExpertInfoCallback(this), new RequestParam("experts_id", expertId));
	}

	public void onEventErrorRefresh() {
		// Retries whichever step failed: the profile info while the header is still empty,
		// otherwise the current tab's list.
		if (this.headerView.isDataEmpty()){
			this.loadExpertInfo();
		} else{
			this.requestAdapter.loadData();
		}
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	Analytics.recordPageView(this, "", expertId, pageSource);
    	if(!requestAdapter.getLoader().isEmpty()){
        	ArrayList<MYData> array = this.firstLoader.getArray();
    		if(array != null && !array.isEmpty()){
    			// Iterating from the end lets remove(i) run without skipping the element that
    			// slides into position i.
    			for(int i = array.size() - 1;i >= 0; i--){
    				if(array.get(i) instanceof MYSubject){
    					MYSubject subject = CuteTracker.findSubject(((MYSubject) array.get(i)).id);
    					if(subject != null && subject.isDelete()){
    						array.remove(i);
    					}
    				}
    			}
    		}
    		GroupApi.removeDeletedSubjects(this.secondLoader.getArray());
    		// Pruning may leave the current list empty; it is then reloaded instead of just
    		// redrawn.
    		if(this.requestAdapter.getLoader().isEmpty()){
    			this.requestAdapter.loadData();
    		} else {
            	this.requestAdapter.notifyDataSetChanged();
    		}
    	}
    }

    public void onEventLogin() {
    	this.recordChannel();
    }

	@Override
	public void onLoadMore() {
		this.requestAdapter.loadMore();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
	    // Pull-to-refresh reloads only the expert info, not the tab lists.
	    this.loadExpertInfo();
	}
}
