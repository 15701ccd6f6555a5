/*
 * Hosts the discovery page: a horizontal row of tabs above a locked view pager whose pages are
 * built per tab type. Tabs are requested from GroupApi with a callback built around this fragment.
 * setNavigationTabs filters and compares a tab list and, only when it differs, rebuilds both
 * adapters from the shared navigationTabs field. A tab click in TabAdapter moves the pager and
 * scrolls the tab row through scrollTabTo, while onReloadData opens live publishing or login.
 */
package com.mia.miababy.module.sns.home;

import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.live.view.LivePublishDialog;
import com.mia.miababy.module.sns.publish.guide.GuideDialog;
import com.mia.miababy.module.sns.video.SNSVideoFragment;
import com.mia.miababy.module.webview.WebViewFragment;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@PageTrack
public class SNSHomeDiscoveryFragment extends BaseFragment{

    PageLoadingView pageLoading;
    private CoordinatorLayout coordinatorLayout;
    private HackyViewPager viewPager;
    AppBarLayout appBarLayout;
    private Toolbar toolbar;

    RecyclerView tabRecycler;
    TabAdapter tabAdapter;
    LinearLayoutManager layoutManager;

    TabPagerAdapter pagerAdapter;

    private List<BaseFragment> fragments = new ArrayList<>();

    ArrayList<MYGroupNavigationTab> navigationTabs;

    /**
     * Index of the tab last chosen by a click, or -1 until one is clicked.
     */
    int selectedIndex = -1;
    /**
     * Set by scrollTabTo when the target tab lies past the last visible one, so only a
     * scrollToPosition jump could be issued.
     */
    boolean scrollPending; //是否滚动中

    @Override
    public final void initView(View view) {
        pageLoading = (PageLoadingView) view.findViewById(R.id.pageLoading);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        viewPager = (HackyViewPager) view.findViewById(R.id.view_pager);
        viewPager.setLocked(true);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.smooth_app_bar_layout);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        tabRecycler = (RecyclerView) view.findViewById(R.id.tab);

        tabAdapter = new TabAdapter();
        tabRecycler.setAdapter(tabAdapter);

        layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);

        // With nested scrolling off, scrolling the tab row does not drive the coordinator layout's
        // app bar.
        tabRecycler.setNestedScrollingEnabled(false);
        tabRecycler.addItemDecoration(new SpacingItemDecoration());

        pageLoading.setContentView(coordinatorLayout);
    }

    @Override
    public final void initData() {
        pageLoading.subscribeRefreshEvent(this);
        pagerAdapter = new TabPagerAdapter(viewPager, this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new DiscoveryTabPageListener(this));
        tabRecycler.addOnScrollListener(new DiscoveryScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Each lazy load refetches the tabs. A logged-in user with no posts (pic_count null or 0)
        // also gets the posting guide dialog, but only while the cached guide counter is 0 or
        // below.
        this.loadData();

        if (UserSession.isLoggedIn()) {
            Integer pic_count = UserSession.getUserInfo().pic_count;
            if ((pic_count == null || pic_count == 0) && GeneralCache.getGroupHomePublishGuide() <= 0) { //新手发帖引导
                new GuideDialog(getActivity()).show();
            }
        }
    }

    public void onEventErrorRefresh() {
        // Refetches the tabs, the same as the first load.
        this.loadData();
    }

    private void loadData() {
        // The spinner appears only before the first tab list is stored, so later reloads keep the
        // current tabs on screen while fetching.
        if (this.navigationTabs == null && pageLoading != null) {
            pageLoading.showLoading();
        }

        GroupApi.getNavigationTabs(new NavTabCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Needs an attached activity. Without a current user, it registers this fragment as a login
     * target and opens login, and onEventLogin runs this method again. With a user, it opens the
     * live-publishing dialog and passes whether that user has live permission.
     */
    private void openLiveOrLogin(){
        if (this.getActivity() == null) {
            return;
        }

        if (UserSession.getCurrentUser() == null) {
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(this.getActivity());
        } else {
            LivePublishDialog dialog = new LivePublishDialog(this.getContext(), UserSession.getCurrentUser().isHaveLivePermission());
            dialog.show();
        }
    }
    public void onEventLogin() {
        this.openLiveOrLogin();
    }

    @Override
    public final void onReloadData() {
        // Records the click before opening live publishing or login.
        EventTracker.onEventGroupPostClick();
        this.openLiveOrLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the static selected tab item so it no longer refers to a tab view of this
        // fragment.
        SNSHomeDiscoveryTabItem.selectedInstance = null;
    }

    /**
     * Brings the tab at position to the left edge of the row. Example with tabs 2 to 6 visible:
     * position 4 is child 2 of the recycler, and scrolling by its left offset aligns it. Position
     * 1 or 2 jumps with scrollToPosition. Position 8 also jumps but sets scrollPending, since a
     * jump only brings it into view.
     */
    void scrollTabTo(int position) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        if (position <= firstPosition) {
            tabRecycler.scrollToPosition(position);
        } else if (position <= lastPosition) {
            // The child index is relative to the first visible item, which holds here because
            // position is inside the visible range.
            View v = tabRecycler.getChildAt(position - firstPosition);
            int left = v.getLeft();
            tabRecycler.scrollBy(left, 0);
        } else {
            tabRecycler.scrollToPosition(position);
            scrollPending = true;
        }
    }

    /**
     * Removes tabs with no navType, then replaces the current tabs only when the new list differs
     * in size or in any element by equals. The incoming list is edited in place.
     */
    void setNavigationTabs(ArrayList<MYGroupNavigationTab> tabs) {
        // tabs without a known type are dropped
        if (tabs != null) {
            // Walks backwards so removing an entry does not shift the indices still to be visited.
            for (int i = tabs.size() - 1; i >= 0; i--) {
                if (tabs.get(i).navType == null) {
                    tabs.remove(i);
                }
            }
        }

        boolean changed = true;
        // Example: old [A,B] and new [A,B] leave changed false, and nothing is rebuilt. New [A,C]
        // or [A] sets it true.
        if (navigationTabs != null && tabs != null && navigationTabs.size() == tabs.size()) {
            changed = false;
            for (int i = 0; i < navigationTabs.size(); i++) {
                if (!navigationTabs.get(i).equals(tabs.get(i))) {
                    changed = true;
                    break;
                }
            }
        }

        if (changed) {
            if (navigationTabs != null) {
                // drop the pages of the previous tabs
                pagerAdapter.removeFragments(navigationTabs.size());
            }
            // Both adapters read navigationTabs directly, so assigning it before the notify calls
            // is what makes them show the new list.
            navigationTabs = tabs;
            // The app bar hides when no tabs remain. Otherwise the first tab becomes selected and
            // its click is tracked.
            appBarLayout.setVisibility(navigationTabs.isEmpty() ? View.GONE : View.VISIBLE);
            tabAdapter.selectedTab = tabs.isEmpty() ? null : tabs.get(0);
            tabAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
            if (navigationTabs != null && !navigationTabs.isEmpty()) {
                EventTracker.onEventMYGroupHomeTabClick(navigationTabs.get(0).extend_id);
            }
        }
    }

    /**
     * Builds one page fragment per tab and caches it by extend_id, so a tab that returns in a
     * later list reuses its fragment instead of getting a new one.
     */
    private final class TabPagerAdapter extends HomePagerAdapter {

        private HashMap<String, BaseFragment> fragmentCache = new HashMap<>();

        public TabPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            MYGroupNavigationTab tab = navigationTabs.get(position);
            BaseFragment fragment = fragmentCache.get(tab.extend_id);
            if (fragment == null) {
                // Custom tabs show a web page from tab.url, expert and video tabs get their own
                // fragments, and every other type becomes a channel fragment. Video and channel
                // fragments receive the shared app bar layout.
                switch (tab.navType) {
                    case custom:
                        fragment = WebViewFragment.newInstance(tab.url);
                        break;

                    case miagroup_daren:
                        fragment = new SNSHomeExpertTabFragment();
                        break;

                    case miagroup_video:
                        SNSVideoFragment videoFragment = SNSVideoFragment.newInstance(tab.extend_id);
                        videoFragment.setAppBarLayout(appBarLayout);
                        fragment = videoFragment;
                        break;

                    default:
                        MYGroupChannelFragment channelFragment = MYGroupChannelFragment.newInstance(tab.extend_id);
                        channelFragment.setAppBarLayout(appBarLayout);
                        fragment = channelFragment;
                        break;

                }

                fragmentCache.put(tab.extend_id, fragment);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Zero until tabs have been set, so the pager stays empty during the first load.
            return navigationTabs == null ? 0 : navigationTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return navigationTabs.get(position).name;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the ViewPager re-request all pages after
            // notifyDataSetChanged, which is how a new tab list replaces the old pages.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Tab row adapter. It receives each tab item's click and keeps the selected tab model.
     */
    final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SNSHomeDiscoveryTabItem.OnTabClickListener {

        MYGroupNavigationTab selectedTab;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SNSHomeDiscoveryTabItem item = new SNSHomeDiscoveryTabItem(getContext());
            item.setOnTabClickListener(this);
            return new DiscoveryViewHolder(this, item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SNSHomeDiscoveryTabItem itemView = (SNSHomeDiscoveryTabItem) holder.itemView;
            MYGroupNavigationTab tab = navigationTabs.get(position);
            // Selection is decided by equals against selectedTab, so rebinding after a list change
            // keeps the highlight on a matching tab.
            itemView.bind(tab, tab.equals(selectedTab));
        }

        @Override
        public int getItemCount() {
            return navigationTabs == null ? 0 : navigationTabs.size();
        }

        @Override
        public void onTabClick(MYGroupNavigationTab tab) {
            this.selectedTab = tab;

            // Stays 0 if the clicked tab is no longer in the list.
            int selectedIndex = 0;
            for (int i = 0; i < navigationTabs.size(); i++) {
                if (navigationTabs.get(i).equals(tab)) {
                    selectedIndex = i;
                    break;
                }
            }

            SNSHomeDiscoveryFragment.this.selectedIndex = selectedIndex;
            viewPager.setCurrentItem(selectedIndex);

            // Scrolls so the tab before the selected one sits at the left edge, leaving one
            // neighbour visible. For example, clicking index 5 scrolls to 4, and clicking index 0
            // scrolls to 0.
            scrollTabTo(Math.max(0, selectedIndex - 1));
        }
    }

    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing = UiUtils.dpToPx(12.0F);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 12dp gap to the left of every tab, the first included, and nothing on the
            // other sides.
            outRect.set(this.spacing, 0, 0, 0);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_miyagroup_discovery;
    }
}
