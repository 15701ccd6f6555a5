/*
 * Hosts the home screen's tabbed pages: a ViewPager whose pages are built per navigation-tab type,
 * a PagerSlidingTabStrip bound to that pager, and a header with search, calendar, category,
 * message and scroll-to-top controls. lazyLoad attaches a TabPagerAdapter and then requests the
 * tab list through HomeApi, passing this fragment to the request's callback. The static helpers
 * updateNavigationTabs and applyNavigationStyle take the fragment as an argument; they filter and
 * swap navTabs and restyle the strip, and pages are rebuilt only when the list differs. Page
 * scrolling arrives through onHeadScroll, which fades the header background in and shifts the top
 * background. The EventBus registration made in initData lasts until onDestroy.
 */
package com.mia.miababy.module.homepage.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.NavigationTabDTO;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYMonopoly;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.channel.kidclothes.KidClothesChannelFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.homepage.view.HomeSearchEntryView;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.module.plus.home.PlusHomeFragment;
import com.mia.miababy.module.product.list.MonopolyDetailFragment;
import com.mia.miababy.module.shop.cshop.CShopFragment;
import com.mia.miababy.module.virtualservice.home.ServiceHomeFragment;
import com.mia.miababy.module.webview.WebViewFragment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 首页多tab容器页
 */
@PageTrack
public class HomeTabFragment extends BaseFragment implements View.OnClickListener, HomeFragment.Callback {

	private HomeSearchEntryView searchEntry;
	/**
	 * Static, so refreshMessageIcon can reach it without an instance; it holds the view from the
	 * most recent initView.
	 */
	private static MyMiaMessageIconView messageIcon;
	private ImageView scrollToTopView;
	PageLoadingView loadingView;
	private View topBgView, calendarView, headView, headContainerView, categoryButton;
	ViewPager pager;
	PagerSlidingTabStrip tabStrip;
	View tabLayoutArea;

	/**
	 * Stays null until the first onPause, so onResume can tell a first resume from a return.
	 */
	private Long lastPauseTime;
	/**
	 * Null means the tab list has not loaded yet; the adapter reports zero pages then, and
	 * updateNavigationTabs replaces the whole list.
	 */
	ArrayList<MYNavigationTab> navTabs;

	TabPagerAdapter adapter;
	/**
	 * onActivityResult uses this to pick the page that receives the forwarded result.
	 */
	int selectedIndex;

	/**
	 * Reads every title, icon and page type from the enclosing navTabs, so it always follows the
	 * list the fragment currently holds.
	 */
	private final class TabPagerAdapter extends HomePagerAdapter implements PagerSlidingTabStrip.MYImageTabProvider{

		public TabPagerAdapter(ViewPager pager, FragmentManager fm) {
			super(pager, fm);
		}

		@Override
		public final BaseFragment createFragment(int position) {
			// Maps the tab's navType to a page fragment; the home and channel pages also get this
			// fragment registered as their callback.
			MYNavigationTab mode = navTabs.get(position);
			BaseFragment fragment = null;
			switch (mode.navType) {
				case index:
					fragment = HomeFragment.newInstance(mode);
					((HomeFragment) fragment).setCallback(HomeTabFragment.this);
					break;
				case cshop:
					fragment = new CShopFragment();
					break;
				case plus:
					fragment = PlusHomeFragment.newInstance(mode.extend_id);
					break;
				case formulas:
					fragment = MonopolyDetailFragment.newInstance(MYMonopoly.MILK_POWDER);
					break;
				case diapers:
					fragment = MonopolyDetailFragment.newInstance(MYMonopoly.DIAPER);
					break;
				case channel:
					fragment = HomeChannelFragment.newInstance(mode.extend_id, mode);
					((HomeChannelFragment)fragment).setScrollCallback(HomeTabFragment.this);
					break;
				case virtual:
					fragment = new ServiceHomeFragment();
					break;
				case clothing:
					fragment = KidClothesChannelFragment.newInstance(false);
					break;
				case custom:
					fragment = WebViewFragment.newInstance(mode.url);
					break;
				case dutyfree:
					fragment = new DutyFreeFragment();
					break;
			}
			return fragment;
		}

		@Override
		public final int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged discard and recreate every page, which
			// updateNavigationTabs depends on after it swaps the list.
			return POSITION_NONE;
		}

		@Override
		public final int getCount() {
			return navTabs == null ? 0 : navTabs.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return navTabs.get(position).name;
		}

		@Override
		public final MYImage getPageIconImage(int position) {
			return navTabs.get(position).unselect_img;
		}

		@Override
		public final MYImage getPageIconSelectedImage(int position) {
			return navTabs.get(position).select_img;
		}

	}

	/**
	 * Static entry point that lets helper classes in this package expand the tab strip area.
	 */
	static void expandHeader(HomeTabFragment fragment) {
		fragment.toggleHeader(true);
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_home_tab;
	}

	@Override
	public final void initView(View view) {
		calendarView = view.findViewById(R.id.home_calendar_view);
		topBgView = view.findViewById(R.id.home_top_bg_view);
		categoryButton = view.findViewById(R.id.category_button);
		tabLayoutArea = view.findViewById(R.id.tab_layout_area);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_layout);
		pager = (ViewPager)view.findViewById(R.id.pager);
		headContainerView = view.findViewById(R.id.home_tab_head_container_view);
		headView = view.findViewById(R.id.home_tab_head_view);
		searchEntry = (HomeSearchEntryView) view.findViewById(R.id.home_search_entry);
		messageIcon = (MyMiaMessageIconView) view.findViewById(R.id.frame_num);
		messageIcon.setMsgIcon(R.drawable.home_top_msg_icon);
		messageIcon.setMsgTipIcon(R.drawable.home_news_tip_icon);
		scrollToTopView = (ImageView) view.findViewById(R.id.scroll_to_top_view);

		loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		loadingView.setContentView(pager);

		StatusBarUtils.adjustViewForStatusBar(getActivity(),(LinearLayout) headView);
		// The header background starts fully transparent; onHeadScroll raises its alpha as a page
		// scrolls.
		headContainerView.getBackground().setAlpha(0);
	}

	@Override
	public final void initData() {
		scrollToTopView.setOnClickListener(this);
		calendarView.setOnClickListener(this);
		searchEntry.setOnClickListener(this);
		loadingView.subscribeRefreshEvent(this);
		categoryButton.setOnClickListener(this);

		pager.addOnPageChangeListener(new HomeTabPageChangeListener(this));

		// The @Subscribe handlers refreshForPlus and homeTabStateChange receive events only after
		// this call and until onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void lazyLoad() {
		// The adapter is created here, before the tab request, because updateNavigationTabs calls
		// it when the result arrives.
		adapter = new TabPagerAdapter(pager, getChildFragmentManager());
		pager.setAdapter(adapter);
		tabStrip.setViewPager(pager);

		loadNavigationTabs();
		searchEntry.requestHotWords();
	}

	public void onEventErrorRefresh() {
		loadNavigationTabs();
		searchEntry.requestHotWords();
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void refreshForPlus(TypeHolders.EmptyMarkerP event) {
		loadNavigationTabs();
	}

	private void loadNavigationTabs() {
		// The loading view is shown only for the first load; later reloads keep the current pages
		// on screen.
		if(this.navTabs == null && this.loadingView != null){
			this.loadingView.showLoading();
		}
		HomeApi.getNavigationTabs(new HomeTabNavigationCallback(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		lastPauseTime = System.currentTimeMillis();
		// While paused, the fragment stops being the target for message-count updates.
		EventDispatcher.clearMessageTarget();
		searchEntry.requestHotWords();
	}

	@Override
    public void onResume() {
        super.onResume();

        if(lastPauseTime != null && this.navTabs != null && !this.navTabs.isEmpty()){
	        // After at least one hour away (3,600,000 ms), it jumps to the first tab without
	        // animation and reloads; this is skipped if it has never paused or has no tabs.
	        if(System.currentTimeMillis() - lastPauseTime >= DateUtils.HOUR_IN_MILLIS){
	        	pager.setCurrentItem(0, false);
		        loadNavigationTabs();
	        }
        }

        onEventMessageCountChanged();
        EventDispatcher.setMessageTarget(this);
	    ((BaseActivity) getActivity()).setStatusBarStyle(3);
	    refreshUserInfo();
    }

	public static void refreshUserInfo() {
		// The user info is refreshed only for a user who is not a plus member and not logged in,
		// while the home tab at index 0 is current.
		if (!UserSession.isPlusMember() && HomeActivity.currentTabIndex == 0 && !UserSession.isLoggedIn()) {
			UserSession.refreshUserInfo();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.scroll_to_top_view:
				if(pager != null){
					// The scroll-to-top button asks the current page to reload itself through
					// onReloadData.
					BaseFragment fragment = adapter != null ?
						adapter.getFragmentAt(pager.getCurrentItem()) : null;
					if(fragment != null){
						fragment.onReloadData();
					}
				}
				break;
			case R.id.home_calendar_view:
				ActivityLauncher.openPromotionCalendar(getContext());
				break;
			case R.id.home_search_entry:
				EventTracker.onEventHomeSearchClick();
				ActivityLauncher.openProductSearchFilter(getActivity(), this.searchEntry.getHotWordsInfo(), "from_home");
				break;
			case R.id.category_button:
				ActivityLauncher.openCategory(getContext());
				break;
		}
	}

	public void onEventMessageCountChanged() {
		messageIcon.setMsgCount(NewsApi.getTotalNewsCount());
	}

	@Override
	public final void onRefresh() {
		loadNavigationTabs();
		searchEntry.requestHotWords();
	}

    @Override
    public final void onHeadScroll(int scrollY) {
	    // The header alpha is scrollY clamped to 0..255, e.g. scrollY 100 gives 100, 400 gives 255
	    // and -20 gives 0.
	    int alpha = 0;
	    if (scrollY > 0) {
		    alpha = (scrollY > 255 ? 255 : scrollY);
	    }
        // The button appears only once scrollY exceeds four display heights, e.g. on a 2000 px
        // display, from 8001 px on.
        this.scrollToTopView.setVisibility(4 * UiUtils.getRealDisplayHeight() >= scrollY ? View.GONE : View.VISIBLE);
        if (this.headContainerView != null) {
            this.headContainerView.getBackground().setAlpha(alpha);
        }
        if(this.topBgView != null){
        	// The top background moves up by exactly the scrolled distance, so it scrolls with the
        	// content.
        	this.topBgView.setTranslationY(-scrollY);
        }
    }

	@Override
	public final void onReloadData() {
		// The tab-select runnable is posted to the pager's queue and runs later on the UI thread,
		// and only when the fragment is visible with tabs loaded.
		if(this.isVisible() && this.navTabs != null && !this.navTabs.isEmpty()){
			pager.post(new HomeTabSelectRunnable(this));
		}

		// If the tabs never loaded, this retries the request.
		if(this.navTabs == null){
			this.loadNavigationTabs();
		}
		
		// When the first page is current, it is also told to preload.
		if (pager != null && pager.getCurrentItem() == 0) {
			BaseFragment fragment = adapter != null ? adapter.getFragmentAt(0) : null;
			if(fragment != null){
				fragment.onPreload();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the page at selectedIndex, because the pages start the activities whose
		// results arrive here.
		adapter.getFragmentAt(selectedIndex).onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void homeTabStateChange(TypeHolders.ExpandedFlag stateEvent) {
		if (stateEvent == null) {
			return;
		}
		toggleHeader(stateEvent.expanded);
	}

	private void toggleHeader(boolean expanded) {
		// Collapsed means topMargin equals minus the strip height. An animation starts only from
		// the fully expanded or fully collapsed state, so repeated or mid-animation calls do
		// nothing; e.g. with height 120, collapsing animates 0 to -120.
		int headHeight = tabLayoutArea.getHeight();
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tabLayoutArea.getLayoutParams();
		int topMargin = marginLayoutParams.topMargin;
		if (expanded) {
			if (topMargin == -headHeight) {
				animateHeaderOffset(-headHeight, 0);
			}
		} else {
			if (topMargin == 0) {
				animateHeaderOffset(0, -headHeight);
			}
		}
	}

	private void animateHeaderOffset(int topMarginFrom, int topMarginTo) {
		// It runs for 100 ms, and HomeTabTopMarginListener receives each intermediate margin
		// value.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(topMarginFrom, topMarginTo).setDuration(100);
		valueAnimator.addUpdateListener(new HomeTabTopMarginListener(this));
		valueAnimator.start();
	}

	public static void refreshMessageIcon() {
		// This does nothing until some instance has run initView.
		if (messageIcon != null) {
			messageIcon.startIconAnimation();
		}
	}

	static void applyNavigationStyle(HomeTabFragment fragment, NavigationTabDTO.HomeNavigation navigation) {
		// Tab colors apply only with a non-empty tab list; white is the fallback when a color fails
		// to parse.
		if (navigation != null && navigation.tabs != null && !navigation.tabs.isEmpty()) {
			fragment.tabStrip.setTextColor(AppUtils.parseColor(navigation.unselect_color, Color.WHITE),
					AppUtils.parseColor(navigation.select_color, Color.WHITE));
			// The selection indicator is turned off whenever server colors are applied.
			fragment.tabStrip.setIndicatorEnable(false);
		}
	}

	static void updateNavigationTabs(HomeTabFragment fragment, ArrayList<MYNavigationTab> tabs) {
		// changed starts as true, so a first load, a null list or a size change always rebuilds
		// the pages.
		boolean changed = true;
		// drop tabs of unknown type and plus tabs for non-plus users
		if (tabs != null) {
			// The loop walks backwards so a removal does not shift indices it has yet to visit;
			// the caller's list is modified in place.
			for (int i = tabs.size() - 1; i >= 0; i--) {
				if (tabs.get(i).navType == null) {
					tabs.remove(i);
				} else if (tabs.get(i).navType == MYNavigationTab.NavTabType.plus && !UserSession.isPlusMember()) {
					tabs.remove(i);
				}
			}
		}

		// pages are only rebuilt when the tab list differs from the current one
		if (fragment.navTabs != null && tabs != null && fragment.navTabs.size() == tabs.size()) {
			changed = false;
			for (int i = 0; i < fragment.navTabs.size(); i++) {
				// The comparison is element by element with equals, so a reordering alone also
				// counts as a change.
				if (!fragment.navTabs.get(i).equals(tabs.get(i))) {
					changed = true;
					break;
				}
			}
		}

		if (changed) {
			if (fragment.navTabs != null) {
				// Old pages are removed, using the old list's size, before the list is replaced.
				fragment.adapter.removeFragments(fragment.navTabs.size());
			}
			fragment.navTabs = tabs;
			fragment.adapter.notifyDataSetChanged();
			// The strip is rebound to the pager so it rereads titles and icons from the new list.
			fragment.tabStrip.setViewPager(fragment.pager);
		}
	}

	static void updateCurrentTabState() {
	}
}
