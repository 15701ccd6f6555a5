/*
 * Hosts the home screen's tabbed pager. It requests the navigation tab list, builds one child
 * fragment per tab through TabAdapter, and rebuilds the pager only when the tab list really
 * changes. NavigationTabCallback feeds results into navigationTabLoadDone, and
 * TabPageChangeListener keeps mCurrentItem in step with the selected page. It also handles the
 * search entry and the message button. For a user who is not logged in, the message action waits
 * for login. When the fragment resumes after a pause of an hour or more, it jumps back to the
 * first tab and reloads the tabs.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.NavigationTabDTO;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.uiwidget.SearchEntryView;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.LoginEventHelper;

import java.util.ArrayList;
import java.util.HashMap;

@AnalyticsPage
public class HomeTabFragment extends BaseFragment implements View.OnClickListener, HomeFragment.HomeActionListener {

	private PagerSlidingTabStrip mTabLayout;
	private ViewPager mViewPager;
	private View mMessageView;
	private View mMessageTipView;
	private SearchEntryView mSearchEntryView;
	PageLoadingView mPageLoadingView;
	View mTabLayoutArea;

	TabAdapter mAdapter;
	ArrayList<MYNavigationTab> mTabs;
	/**
	 * Index of the selected page, updated by TabPageChangeListener. onActivityResult forwards
	 * results to the fragment at this index.
	 */
	int mCurrentItem;

	/**
	 * Wall-clock time of the last onPause. It is null until the first pause, so the first resume
	 * never switches tabs.
	 */
	private Long mOnPauseTime;
	/**
	 * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
	 */
	private static final long SWITCH_TO_FIRST_TAB_INTERVAL = 60 * 60 * 1000;

	/**
	 * Reports a change when either list is null (even null replaced by null), when the sizes
	 * differ, or when any position holds a tab that is not equal by MYNavigationTab.equals.
	 */
	private boolean isNavigationTabChanged(ArrayList<MYNavigationTab> tabs) {
		boolean hasChanged = this.mTabs == null || tabs == null;
		if (!hasChanged) {
			if (this.mTabs.size() != tabs.size()) {
				hasChanged = true;
			} else {
				for (int i = 0; i < this.mTabs.size(); i++) {
					if (!this.mTabs.get(i).equals(tabs.get(i))) {
						return true;
					}
				}
			}
		}
		return hasChanged;
	}

	final void navigationTabLoadDone(ArrayList<MYNavigationTab> tabs) {
		if (tabs != null) {
			// Walks backwards so that removing an entry does not shift indices still to be
			// checked. Tabs with a null navType are dropped from the caller's list, so TabAdapter
			// never switches on a null enum.
			for (int i = tabs.size() - 1; i >= 0; i--) {
				if (tabs.get(i).navType == null) {
					tabs.remove(i);
				}
			}
		}
		if (isNavigationTabChanged(tabs)) {
			if (this.mTabs != null) {
				// Clears the old fragments using the old list's size, so this has to happen before
				// mTabs is replaced.
				this.mAdapter.removeAllFragment(this.mTabs.size());
			}
			this.mTabs = tabs;
			this.mAdapter.notifyDataSetChanged();
			this.mTabLayout.setViewPager(mViewPager);
		}
	}

	@Override
	public int getContentLayout() {
		return 2130903293;
	}

	@Override
	public void findViews(View contentView) {
		mTabLayoutArea = contentView.findViewById(R.id.tab_layout_area);

		mTabLayout = (PagerSlidingTabStrip) contentView.findViewById(R.id.tab_layout);
		mViewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
		mSearchEntryView = (SearchEntryView) contentView.findViewById(R.id.search_entry);
		mMessageView = contentView.findViewById(R.id.message_layout);
		mMessageTipView = contentView.findViewById(R.id.message_tip);
		mPageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_loading_view);
		mPageLoadingView.setContentView(mViewPager);
	}

	@Override
	public void setListeners() {
		mSearchEntryView.setOnClickListener(this);
		mMessageView.setOnClickListener(this);
		this.mPageLoadingView.subscribeRefreshEvent(this);
		mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
	}

	@Override
	public void process() {
		// The tabs are not known yet, so the adapter's count is 0 until navigationTabLoadDone
		// fills mTabs.
		mAdapter = new TabAdapter(this, mViewPager, getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mTabLayout.setViewPager(mViewPager);
		mSearchEntryView.requestHotSearchKeyword();
		requestNavigationTab();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the child fragment at the selected page.
        BaseFragment fragment = mAdapter.findFragment(mCurrentItem);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public void onHomeFragmentRefresh() {
		requestNavigationTab();
	}

	public void onEventErrorRefresh() {
		requestNavigationTab();
	}

	@Override
	public void scrollToTop() {
		switchToHomePage();
	}



	/**
	 * Continues the message action that onMessageClick deferred with waitForLogin.
	 */
	public void onEventLogin() {
		onMessageClick();
	}

	public void onEventMessageCountChanged() {
		mMessageTipView.setVisibility(MeNewsApi.getUnreadCount() > 0 ?
				View.VISIBLE : View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Recorded so that switchToFirstTabIfNeed can measure how long the fragment stayed paused.
		mOnPauseTime = System.currentTimeMillis();
		LoginEventHelper.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The tab check runs first, so a long pause resets the pager before the unread badge is
		// refreshed.
		switchToFirstTabIfNeed();
		onEventMessageCountChanged();
        LoginEventHelper.onResume(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.search_entry:
				AnalyticsUtil.onEventHomeSearchClick();
				ActivityNavigator.startSearchActivity(this.getActivity());
				HashMap<String, String> kv = new HashMap<String, String>();
				kv.put("", "");
				AnalyticsHelper.onEvent(AnalyticsHelper.HOME_NAVIGATION_EVENT, kv);
				break;
			case R.id.message_layout:
				AnalyticsUtil.onEvent(2055);
				onMessageClick();
				break;
			default:
				break;
		}
	}

	private void onMessageClick() {
		// A user who is not logged in is registered to wait for login and then sent to the login
		// screen. On a later login event, onEventLogin repeats this click.
		if (!UserSession.isLoggedIn()) {
			LoginEventHelper.waitForLogin(this);
			ActivityNavigator.startLoginActivity((Context) this.getActivity());
		} else {
			mMessageTipView.setVisibility(View.GONE);
			ActivityNavigator.startMessageActivity(this.getActivity(), true);
			this.getActivity().overridePendingTransition(2130968576, 2130968578);
		}
	}

	private void requestNavigationTab() {
		// The full-page loading state shows only while no tabs exist. A reload with tabs already
		// present keeps the current pages visible.
		if (mTabs == null && mPageLoadingView != null) {
			mPageLoadingView.showLoading();
		}
		ApiRequest.request("https://api.shop.example/index/navigation/", NavigationTabDTO.class, new NavigationTabCallback(this));
	}

	private void switchToFirstTabIfNeed() {
		if (mOnPauseTime != null && mTabs != null && !mTabs.isEmpty()) {
			// Example: paused at time T and resumed at T + 3,600,000 ms or later. The pager jumps
			// to tab 0 without animation and the tabs are requested again. A resume at T +
			// 3,599,999 ms leaves everything as it is.
			if (System.currentTimeMillis() - mOnPauseTime >= SWITCH_TO_FIRST_TAB_INTERVAL) {
				mViewPager.setCurrentItem(0, false);
				requestNavigationTab();
			}
		}
	}

	public void switchToHomePage() {
		// Jumps to the first tab only when the fragment is visible and tabs exist.
		if (isVisible() && mTabs != null && !mTabs.isEmpty()) {
			mViewPager.setCurrentItem(0);
		}
		// With no tabs loaded yet, for example after a failed request, going home retries the tab
		// request instead.
		if (mTabs == null) {
			requestNavigationTab();
		}
	}

}
