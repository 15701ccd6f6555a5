/*
 * Hosts the community home, which has a title bar with search and a message badge, and a tab strip
 * over a pager. The pager shows the tabs "素材", "发现" and "关注" for a logged-in plus member, and only
 * "发现" and "关注" otherwise. tabTitles drives the adapter's count, pages, titles and ids. initView
 * sets it, and onResume rebuilds it and refreshes the adapter and strip when the material tab
 * appears or disappears. lazyLoad chooses the starting tab and may show the publish guide, while
 * onReloadData leads to the live publishing dialog, going through login first when needed.
 */
package com.mia.miababy.module.sns.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.homepage.ui.PendingHomeTabHolder;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.module.live.view.LivePublishDialog;
import com.mia.miababy.module.sns.home.material.SNSHomeMaterialFragment;
import com.mia.miababy.module.sns.publish.guide.GuideDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

@PageTrack
public class SNSHomeTabFragment extends BaseFragment {

    private TabPagerAdapter pagerAdapter;

    View titleLayout;
    private ViewPager viewPager;
    private ImageView searchIcon;
    private MyMiaMessageIconView messageIcon;
    private PagerSlidingTabStrip tabStrip;
    private String[] tabTitles;

    private boolean hasMaterialTab = false;

    /**
     * Each tab title has a fixed id, so a tab keeps its id when the material tab shifts the
     * others: "发现" has id 1 both at index 1 with three tabs and at index 0 with two.
     */
    private HashMap<String, Integer> tabIds = new HashMap<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_miyagroup_slidingtab;
    }

    @Override
    public final void initView(View rootView) {
        tabIds.put("素材", 0);
        tabIds.put("发现", 1);
        tabIds.put("关注", 2);
        if(UserSession.isLoggedIn() && UserSession.isPlusMember()) {
            tabTitles = new String[]{"素材", "发现", "关注"};
            hasMaterialTab = true;
        } else {
            tabTitles = new String[]{"发现", "关注"};
            hasMaterialTab = false;
        }
        titleLayout = rootView.findViewById(R.id.titleLayout);
        searchIcon = (ImageView) rootView.findViewById(R.id.searchIcon);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_layout);
        messageIcon = (MyMiaMessageIconView) rootView.findViewById(R.id.frame_num);
        messageIcon.setSelectedMessageTab(1);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(viewPager, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        StatusBarUtils.adjustViewForStatusBar(getActivity(), titleLayout);
    }

    @Override
    public final void initData() {
        searchIcon.setOnClickListener(new TabHeaderClickListener(this));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public final void lazyLoad() {
        int defaultPosition;
        // A pending tab request wins and is consumed; otherwise the last visited position from
        // GeneralCache is restored.
        if(PendingHomeTabHolder.hasPendingTab()) {
            defaultPosition = PendingHomeTabHolder.takePendingTab();
        } else {
            defaultPosition = GeneralCache.getGroupHomePreVisitPosition();
        }
        viewPager.setCurrentItem(defaultPosition);

        if(UserSession.isLoggedIn()){
            Integer pic_count = UserSession.getUserInfo().pic_count;
            // The publish guide shows for a logged-in user with no pictures, where a null count
            // counts as none, and only while the cached guide value is zero or below.
            if ((pic_count == null || pic_count == 0) && GeneralCache.getGroupHomePublishGuide() <= 0) {
                GuideDialog guideDialog = new GuideDialog(this.getActivity());
                guideDialog.show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onReloadData() {
        EventTracker.onEventGroupPostClick();
        startLive();
    }

    private void startLive() {
        // A detached fragment has no activity to host the login screen or the dialog, so nothing
        // happens.
        if (getActivity() == null) return;

        if (UserSession.getCurrentUser() == null) {
            // This fragment is registered as the login target before the login screen opens, and
            // onEventLogin then re-enters startLive.
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(getActivity());
            return;
        }

        LivePublishDialog livePublishDialog = new LivePublishDialog(getContext(), UserSession.getCurrentUser().isHaveLivePermission());
        livePublishDialog.show();
    }

    public void onEventLogin() {
        startLive();
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean hasMaterialTab = true;
        // The local flag is compared with the field below, so the adapter is notified only when
        // login or membership changed while the user was away; for example, a user who became a
        // plus member gains the material tab on return.
        if(UserSession.isLoggedIn() && UserSession.isPlusMember()) {
            this.tabTitles = new String[]{"素材", "发现", "关注"};
        } else {
            this.tabTitles = new String[]{"发现", "关注"};
            hasMaterialTab = false;
        }

        if(hasMaterialTab != this.hasMaterialTab) {
            this.hasMaterialTab = hasMaterialTab;
            pagerAdapter.notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();
        }

        // The badge is refreshed directly here because this fragment is the message target only
        // between onResume and onPause.
        onEventMessageCountChanged();
        EventDispatcher.setMessageTarget(this);

        if(PendingHomeTabHolder.hasPendingTab()) {
            int position = PendingHomeTabHolder.takePendingTab();
            PagerAdapter adapter = viewPager.getAdapter();
            // A pending index past the current tab count falls back to the first tab, so index 2
            // with only two tabs opens index 0.
            if(position >= adapter.getCount()) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventDispatcher.clearMessageTarget();
    }

    public void onEventMessageCountChanged() {
        messageIcon.setMsgCount(NewsApi.getTotalNewsCount());
    }


    private final class TabPagerAdapter extends HomePagerAdapter {

        public TabPagerAdapter(ViewPager pager, FragmentManager mFragmentManager) {
            super(pager, mFragmentManager);
        }

        @Override
        public final int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public final BaseFragment createFragment(int position) {
            String title = tabTitles[position];
            // Any title other than "发现" and "关注", which here means "素材", gets the material
            // fragment.
            if ("发现".equals(title)) {
                return MYGroupChannelFragment.newChannelInstance();
            } else if ("关注".equals(title)) {
                return MYGroupChannelFragment.newInstance("2");
            }
            return new SNSHomeMaterialFragment();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public final long getItemId(int position) {
            String key = tabTitles[position];
            if(tabIds.containsKey(key)) {
                // Titles that are absent from tabIds fall back to the superclass id.
                return tabIds.get(key);
            }
            return super.getItemId(position);
        }

        // 标签变化时让所有页面重新创建
        @Override
        public final int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
