/*
 * Runs the app's main screen: a tab host with one tab per HomeTab, added in enum order, so a tab's
 * ordinal is its index. Intents can choose the tab by the tab_to_switch extra or a focus link
 * parameter, and can open the Group tab for posting. While the screen is resumed and a user is
 * logged in, a Handler message drives a poll of unread messages every 300000 ms, five minutes.
 * Startup requests load bottom-bar icons, where a float icon can take the Group tab's place, plus
 * ads and config, and back must be pressed twice within two seconds to leave.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserBehaviorStatistics;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.dto.SwitchControlContent;
import com.mia.miababy.dto.TabBarIconDto;
import com.mia.miababy.dto.UserInfoCompleteDTO;
import com.mia.miababy.fragment.BaseFragment;
import com.mia.miababy.fragment.HomeTabFragment;
import com.mia.miababy.fragment.IGroupTabFragment;
import com.mia.miababy.image.ImageDisplayHelper;
import com.mia.miababy.manager.AdStatistics;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYTabBarIcon;
import com.mia.miababy.uiwidget.MYTabHost;
import com.mia.miababy.uiwidget.MYTabHost$OnTabUnchangeListener;
import com.mia.miababy.uiwidget.TabBarItemView;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.CuteTracker;
import com.mia.miababy.util.ImagePreloader;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

/**
 * 程序的主页
 *
 */
@AnalyticsPage
@ActivityMarker
public class HomeActivity extends BaseActivity implements Handler.Callback,
		TabHost.OnTabChangeListener, MYTabHost$OnTabUnchangeListener {

	
	/** 要切换到的tab */
	public static final String TAB_TO_SWITCH = "tab_to_switch";

	/**
	 * 为true时切换到Group tab 进行帖子发布
	 */
	public static final String SWITCH_TO_GROUP = "switch_to_group";
	
	MYTabHost tabHost;
	/**
	 * One view per HomeTab, indexed by ordinal and filled in onCreate.
	 */
	TabBarItemView tabItems[] = new TabBarItemView[HomeTab.values().length];

	/**
	 * Zero at start, so the first back press always shows the exit toast.
	 */
	private long lastBackPressTime;

	private Bundle extras;

	/**
	 * The activity is its own callback, so the polling messages, all with what 0, arrive in
	 * handleMessage.
	 */
	Handler handler = new Handler(this);

	/**
	 * Set when a tab change comes from an intent so onTabChanged skips the tab-click analytics;
	 * onTabChanged clears it.
	 */
	private boolean tabSwitchedByIntent;

	private void handleSwitchIntent(Intent intent) {
		HomeTab tabToSwitch = (HomeTab) intent
				.getSerializableExtra(TAB_TO_SWITCH);
		// The serializable extra wins; the link's focus parameter is read only when the extra is
		// absent.
		if (tabToSwitch != null) {
			this.tabSwitchedByIntent = true;
			this.tabHost.setCurrentTab(tabToSwitch.ordinal());

			// The Home fragment may not exist yet, in which case only the tab changes.
			if (tabToSwitch == HomeTab.Home) {
				HomeTabFragment fragment = (HomeTabFragment) tabHost
						.getFragment(tabToSwitch.ordinal());
				if (fragment != null) {
					fragment.switchToHomePage();
				}
			}
		} else {
			Uri data = intent.getData();
			if (data != null) {
				String tab = data.getQueryParameter("focus");
				// Only a non-empty all-digit value is used: focus=2 selects index 2, while -1 or
				// abc is ignored.
				if (!TextUtils.isEmpty(tab) && TextUtils.isDigitsOnly(tab)) {
					int index = Integer.parseInt(tab);
					this.tabSwitchedByIntent = true;
					this.tabHost.setCurrentTab(index);
				}
			}
		}
	}

	// 设置底部tab图标，浮动图标单独显示在Group tab的位置
	static void access$5000(HomeActivity activity, List list) {
		if (list != null && !list.isEmpty()) {
			// Scans from the end so removing items does not shift those still to be visited. Each
			// float icon is removed, and the last one assigned is the first in list order: for [A,
			// F1, B, F2] the list becomes [A, B] and floatIcon is F1.
			int i = list.size() - 1;
			MYTabBarIcon floatIcon = null;
			for (; i >= 0; i--) {
				floatIcon = ((MYTabBarIcon) list.get(i)).isFloatIcon() ? (MYTabBarIcon) list.remove(i) : floatIcon;
			}
			if (!list.isEmpty()) {
				// Icons fill tab items in order; icons beyond the tab count are ignored, and tabs
				// beyond the icon count keep their current look.
				for (int index = 0; index < activity.tabItems.length && index < list.size(); index++) {
					MYTabBarIcon tabIcon = (MYTabBarIcon) list.get(index);
					ImagePreloader.preload(tabIcon.imageUnselected != null ? tabIcon.imageUnselected.getUrl() : null);
					ImagePreloader.preload(tabIcon.imageSelected != null ? tabIcon.imageSelected.getUrl() : null);
					activity.tabItems[index].setIcon(tabIcon);
				}
			}
			// A float icon without any image is ignored. Otherwise the unselected image is
			// preferred and the Group tab item is made INVISIBLE, which keeps its slot in the bar,
			// while floatIconView shows the image at its own aspect ratio.
			if (floatIcon != null && (floatIcon.imageUnselected != null || floatIcon.imageSelected != null)) {
				activity.floatIcon = floatIcon;
				MYImage image;
				if (floatIcon.imageUnselected != null) {
					image = floatIcon.imageUnselected;
				} else {
					image = floatIcon.imageSelected;
				}
				activity.tabItems[HomeTab.Group.ordinal()].setVisibility(View.INVISIBLE);
				activity.floatIconView.setVisibility(View.VISIBLE);
				activity.floatIconView.setAspectRatio(image.getAspectRatio());
				ImageDisplayHelper.display(image.getUrl(), activity.floatIconView);
			}
		}
	}

	// 显示引导气泡，5秒后自动关闭
	static void access$6700(HomeActivity activity) {
		View view = View.inflate(activity, 2130903350, null);
		// The popup is 157 by 97 dp; outside touches and focus let a tap elsewhere close it.
		activity.guidePopup = new PopupWindow(view, UiUtils.dpToPx(157.0F), UiUtils.dpToPx(97.0F));
		activity.guidePopup.setOutsideTouchable(true);
		activity.guidePopup.setFocusable(true);
		activity.guidePopup.setBackgroundDrawable(new ColorDrawable(0));
		activity.guidePopup.showAtLocation(activity.tabHost, 81, UiUtils.dpToPx(-9.0F),
				activity.getResources().getDimensionPixelOffset(2131231229));
		AdStatistics.onGuidePopupShown();
		// Closed by DismissGuidePopupRunnable after 5000 ms, or earlier by onPause.
		activity.handler.postDelayed(new DismissGuidePopupRunnable(activity), 5000L);
	}

	static void access$6900(HomeActivity activity) {
		ApiRequest.request("https://api.storefront.example/index/centerad/", HomeAdDTO.class, new HomeAdCallback(activity));
	}

	static void access$7100(HomeActivity activity) {
		// Pregnancy info is requested only for a logged-in user.
		if (UserSession.isLoggedIn()) {
			ApiRequest.request("https://api.storefront.example/account/getUserPregnancyInfo/",
					UserInfoCompleteDTO.class, new UserPregnancyInfoCallback(activity));
		}
	}

	@Override
	public void finish() {
		// CuteTracker and MeNewsApi are both cleared after the activity finishes, including when
		// an exit intent calls finish.
		super.finish();
		CuteTracker.clear();
		MeNewsApi.clear();
	}

	public final void setCartCount(int msgCount) {
		// The count goes on the Cart tab item, found by its ordinal.
		this.tabItems[HomeTab.Cart.ordinal()].setMsgCount(msgCount);
	}

	public final void setMeMessageCount(int msgCount) {
		this.tabItems[HomeTab.Me.ordinal()].setMsgCount(msgCount);
	}

	boolean firstResume = true;
	boolean pollingEnabled = true;

	@Override
	public boolean handleMessage(Message msg) {
		// Schedules the next poll first, 300000 ms ahead; the logged-out branch then removes it,
		// so the loop stops until onResume sends a new message.
		handler.sendEmptyMessageDelayed(0, 300000);
		
		if (!UserSession.isLoggedIn()) {
			this.setMeMessageCount(0);
			handler.removeMessages(0);
		} else if(pollingEnabled){
			MeNewsApi.requestNews(new MeNewsCallback(this));
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms leave; otherwise the time is recorded and a toast is shown.
		if ((System.currentTimeMillis() - this.lastBackPressTime) <= 2000) {
			super.onBackPressed();
		} else {
			this.lastBackPressTime = System.currentTimeMillis();
			ToastUtil.show(R.string.exit_tip);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.home_activity_layout);
		this.enableCustomPageTracking();
		this.extras = new Bundle();
		this.tabHost = (MYTabHost) this.findViewById(android.R.id.tabhost);
		this.tabHost.setup(this, this.getSupportFragmentManager(),R.id.realtabcontent);

		// Tabs are added in HomeTab order and named by tab.name(), which onTabChanged relies on
		// through valueOf.
		for (int i = 0; i < HomeTab.values().length; i++) {
			HomeTab tab = HomeTab.values()[i];
			this.tabItems[i] = new TabBarItemView(this, tab);
			TabHost.TabSpec spec = this.tabHost.newTabSpec(tab.name())
					.setIndicator(this.tabItems[i]);
			// Only Group gets the shared extras Bundle, which onNewIntent can later mark with
			// swith_to_post.
			this.tabHost.addTab(spec, tab.fragment, tab == HomeTab.Group ? this.extras : null);
		}
		this.tabHost.setOnTabUnchangeListener(this);
		this.tabHost.setOnTabChangedListener(this);
		
		this.floatIconView = (SimpleDraweeView)this.findViewById(R.id.mylabel);
		this.floatIconView.setVisibility(View.GONE);
		this.floatIconView.setOnClickListener(new FloatIconClickListener(this));
		
		AdStatistics.onHomeCreate();
        UserSession.refreshUserInfo();
		UserBehaviorStatistics.report(false);
		// Intent handling runs after the tabs exist, since it selects them by index.
		this.handleSwitchIntent(this.getIntent());

		this.setCartCount(0);
		this.setMeMessageCount(0);
		
		ApiRequest.requestLaunchConfig();
		ApiRequest.requestLaunchData();
		ApiRequest.requestLaunchResources();
		ApiRequest.request("https://api.storefront.example/index/bottombar/", TabBarIconDto.class, new TabBarIconCallback(this));
		UserApi.request("https://api.storefront.example/index/switchControl/", SwitchControlContent.class, new SwitchControlCallback(this));
		ApiRequest.requestStartup(new HomeStartupCallback(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.handleSwitchIntent(intent);
		// If the Group fragment is not yet created, the post request is stored in extras; an
		// existing fragment that is an IGroupTabFragment gets the subject wrapped by CuteTracker.
		if (intent != null
				&& intent.getBooleanExtra(SWITCH_TO_GROUP, false)) {
			Fragment fragment = this.tabHost.getFragment(HomeTab.Group
					.ordinal());
			if (fragment == null) {
				this.extras.putBoolean("swith_to_post", true);
			} else if (fragment instanceof IGroupTabFragment) {
				MYSubject subject = (MYSubject) intent
						.getSerializableExtra("subject");
				((IGroupTabFragment) fragment).onPostSubject(CuteTracker.wrap(subject));
			}
			if (this.tabHost.getCurrentTab() != HomeTab.Group
					.ordinal()) {
				this.tabHost.setCurrentTab(HomeTab.Group
						.ordinal());
			}
		}
		
		// An exit extra finishes the home screen after the other handling has run.
		if(intent.getBooleanExtra("exit", false)){
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the polling loop; onResume restarts it.
		this.handler.removeMessages(0);

		if (this.guidePopup != null) {
			this.guidePopup.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the cached unread count at once, then sends message 0 to start polling.
		if (UserSession.isLoggedIn()) {
			this.setMeMessageCount(com.mia.miababy.api.MeNewsApi.getUnreadCount());
			handler.sendEmptyMessage(0);
		} else {
			this.setMeMessageCount(0);
		}

		if (this.firstResume) {
			com.mia.miababy.api.ApiRequestManager
					.requestOnResume(new ResumeRequestCallback(this));
		}
		
		// Tracker state is restored before it is flushed.
		CuteTracker.restore();
		CuteTracker.flush();
	}

	PopupWindow guidePopup;
	SimpleDraweeView floatIconView;
	MYTabBarIcon floatIcon;

	@Override
	public void onTabChanged(String tabId) {
		// valueOf works because each tab spec was named with its HomeTab name.
		HomeTab tab = HomeTab.valueOf(tabId);
		if (!tabSwitchedByIntent) {
			AnalyticsUtil.onEventHomeTabBarClick(tab);
		}
		tabSwitchedByIntent = false;
	}

	/**
	 * Called when the current tab is clicked again; scrolls the
	 * fragment content back to the top.
	 */
	@Override
	public void onTabUnchange(int tabIndex) {
		// The fragment is null when the tab has not created one, and only BaseFragment types are
		// scrolled.
		Fragment key = tabHost.getFragment(tabIndex);
		if(key != null && key instanceof BaseFragment) {
			((BaseFragment)key).scrollToTop();
		}
	}
}
