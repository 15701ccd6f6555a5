/*
 * Hosts the group-buy home screen: a tab strip over a view pager whose pages come from navigation
 * tabs fetched from the server, plus a my-groupon entry, a back icon and an optional share button.
 * initView builds the views and the pager adapter, and initData attaches the listeners. lazyLoad
 * or an error retry then requests the tabs, with NavigationTabCallback given this fragment;
 * onTabsLoaded fills the tabs list, rebuilds the pages and selects the tab requested through
 * newInstance. On each resume a logged-in user's first page of coupons is requested, guarded by
 * the loading flag.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.groupon.category.GrouponCategoryFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class GrouponTabFragment extends BaseFragment implements View.OnClickListener, FreeEntranceDialog.FreeEntranceListener {

    PageLoadingView pageLoadingView;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    ArrayList<GrouponNavigationTab> tabs = new ArrayList<GrouponNavigationTab>();
    private LayoutInflater inflater;
    /**
     * Tab id passed to newInstance; null means no tab is preselected.
     */
    String selectedTabId;
    ImageView myGrouponIcon;
    /**
     * Guards the coupon request in onResume so a second one is not sent while one is pending.
     */
    boolean loading;
    private View shareButton;
    /**
     * Stored only when non-null; the share click does nothing while it is null.
     */
    private GrouponShareLinkInfo shareLinkInfo;
    private ImageView backIcon;

    /**
     * Stores the tab id under the "tabId" argument, which initView reads back.
     */
    public static GrouponTabFragment newInstance(String selectedTabId) {
        GrouponTabFragment fragment = new GrouponTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabId", selectedTabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_home_page;
    }

    @Override
    public final void initView(View view) {
        if(this.getArguments() != null) {
            this.selectedTabId  = this.getArguments().getString("tabId");
        }
        this.inflater = LayoutInflater.from(this.getActivity());
        View headerView = view.findViewById(R.id.header);
        StatusBarUtils.adjustViewForStatusBar(this.getActivity(), headerView);

        this.myGrouponIcon = (ImageView) view.findViewById(R.id.my_groupon);
        this.myGrouponIcon.setOnClickListener(this);
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.pageLoadingView.setContentView(view.findViewById(R.id.content_layout));
        this.pageLoadingView.showLoading();
        this.shareButton = view.findViewById(R.id.share);
        this.shareButton.setOnClickListener(this);

        // Uses the child fragment manager so that the page fragments belong to this fragment.
        this.pagerAdapter = new TabPagerAdapter(this.viewPager, this.getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.backIcon = (ImageView) view.findViewById(R.id.back_icon);
    }

    @Override
    public final void initData() {
        // Retries from the loading page's error state arrive in onEventErrorRefresh.
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        this.backIcon.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the coupons are requested again each time a logged-in user
        // returns to this screen.
        if(UserSession.isLoggedIn() && !this.loading) {
            this.loading = true;
            GrouponApi.getMyCoupons(1, new FreeCouponCallback(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadTabs() {
        GrouponApi.getNavigationTabs("index", null, new NavigationTabCallback(this));
    }

    /**
     * A null value hides the share button without clearing an earlier shareLinkInfo.
     */
    public final void setShareLinkInfo(GrouponShareLinkInfo shareLinkInfo) {
        if(shareLinkInfo == null) {
            this.shareButton.setVisibility(View.GONE);
            return;
        }

        this.shareButton.setVisibility(View.VISIBLE);
        this.shareLinkInfo = shareLinkInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_groupon:
                // Logged-out users are sent to login instead, and no click event is tracked.
                if(!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(getContext());
                    return;
                }
                EventTracker.onEventMyGrouponClick();
                ActivityLauncher.openGrouponOrderList(this.getContext());
                break;

            case R.id.share:
                if(this.shareLinkInfo == null) return;
                if(this.shareLinkInfo != null) {
                    // A share_platform of "1" shares as a mini program, with share_mia_url passed
                    // for two of the arguments; any other value, including null, shares a plain
                    // link.
                    if ("1".equals(this.shareLinkInfo.share_platform)) {
                        ShareHelper.shareMiniProgram(this.shareLinkInfo.share_title, this.shareLinkInfo.share_img_url, this.shareLinkInfo.share_mia_url, this.shareLinkInfo.share_mia_url, this.shareLinkInfo.applets_id);
                    } else {
                        ShareHelper.shareLink(this.shareLinkInfo.share_title, this.shareLinkInfo.share_content, this.shareLinkInfo.share_img_url, this.shareLinkInfo.share_mia_url, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void lazyLoad() {
        this.loadTabs();
    }

    public void onEventErrorRefresh() {
        this.loadTabs();
    }

    /**
     * A null list is ignored and keeps the current tabs; an empty list hides the tab strip and
     * clears the pages.
     */
    void onTabsLoaded(ArrayList<GrouponNavigationTab> list) {
        if (list == null) {
            return;
        }
        this.tabs.clear();
        this.tabs.addAll(list);
        this.tabStrip.setVisibility(this.tabs.isEmpty() ? View.GONE : View.VISIBLE);
        // Because getItemPosition returns POSITION_NONE, this makes the pager ask createFragment
        // for every page again.
        this.pagerAdapter.notifyDataSetChanged();
        // The strip is rebound after the adapter change so its titles match the new tab set.
        this.tabStrip.setViewPager(this.viewPager);
        if (this.tabs == null || this.tabs.isEmpty()) {
            return;
        }
        // Without a requested tab the pager keeps its position, and the first tab is reported as
        // clicked.
        if (this.selectedTabId == null) {
            EventTracker.onEventGrouponHomeTabClick(this.tabs.get(0).id);
            return;
        }
        // jump to the tab that was requested through the arguments
        int index = -1;
        // Linear search by id: for ids a, b, c and a selectedTabId of b the index is 1. An id that
        // is not found selects nothing and tracks nothing.
        for (int position = 0; position < list.size(); position++) {
            if (this.selectedTabId.equals(list.get(position).id)) {
                index = position;
                break;
            }
        }
        if (index != -1) {
            EventTracker.onEventGrouponHomeTabClick(this.tabs.get(index).id);
            this.viewPager.setCurrentItem(index);
        }
    }

    private final class TabPagerAdapter extends HomePagerAdapter {

        /**
         * Keyed by tab id, so a tab that survives a reload keeps its fragment instance even when
         * its position changes.
         */
        private HashMap<String, BaseFragment> fragmentCache = new HashMap<String, BaseFragment>();

        public TabPagerAdapter(ViewPager pager, FragmentManager fragmentManager) {
            super(pager, fragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            GrouponNavigationTab navigationTab = tabs.get(position);
            BaseFragment fragment = this.fragmentCache.get(navigationTab.id);
            if(fragment == null) {
                // Home tabs get a GrouponHomeFragment; every other tab gets a first-level category
                // page.
                if (navigationTab.isHome()) {
                    fragment = GrouponHomeFragment.newInstance(navigationTab.id);
                } else {
                    fragment = GrouponCategoryFragment.createFirstCategory(navigationTab.id);
                }
                this.fragmentCache.put(navigationTab.id, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            GrouponNavigationTab navigationTab = tabs.get(position);
            return navigationTab.tab_name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Always reports pages as gone so notifyDataSetChanged rebuilds them; createFragment
            // then hands back the cached fragments.
            return POSITION_NONE;
        }
    }
}
