/*
 * Hosts a tabbed brand page: it reads an optional tab id from the launching link, requests the
 * navigation list, and shows one OwnerBrandFragment per entry in a ViewPager with a tab strip.
 * onCreate binds views and wires listeners before loadData runs, and onNavigationLoaded fills
 * navigationInfos, refreshes the adapter and selects the linked tab. Fragments report header state
 * through onHeaderStateChanged, which switches the header and tabs between a light and a dark
 * look. The share dialog opens only when shareInfo is non-null, and both share actions append the
 * current tab id to the link.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.OwnerBrandApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.OwnerBrandNavigationInfo;
import com.mia.miababy.model.OwnerBrandShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class OwnerBrandActivity extends BaseActivity implements OwnerBrandFragment.HeaderStateListener, ShareDialog.OnShareClickListener {

    /**
     * Adapter whose pages and titles come straight from the activity's navigationInfos list.
     */
    private final class OwnerBrandPagerAdapter extends HomePagerAdapter {

        /**
         * Keyed by navigation id, so each id keeps one fragment across list refreshes; entries
         * with a repeated id share the same fragment.
         */
        private HashMap<String, BaseFragment> fragmentCache = new HashMap<>();

        public OwnerBrandPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            OwnerBrandNavigationInfo info = navigationInfos.get(position);
            // If a later list reorders entries, the cached fragment for an id is returned at its
            // new position.
            BaseFragment fragment = fragmentCache.get(info.id);
            if (fragment == null) {
                fragment = OwnerBrandFragment.newInstance(info);
                ((OwnerBrandFragment) fragment).setHeaderListener(OwnerBrandActivity.this);
                fragmentCache.put(info.id, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return navigationInfos == null ? 0 : navigationInfos.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            OwnerBrandNavigationInfo info = navigationInfos.get(position);
            return info.container_title;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Reports every page as changed, so notifyDataSetChanged after a new list makes the
            // pager rebuild its pages instead of keeping old ones.
            return POSITION_NONE;
        }
    }

    CommonHeader mCommonHeader;
    PagerSlidingTabStrip mTabLayout;
    ViewPager mViewPager;
    PageLoadingView mPageLoadingView;

    OwnerBrandShareInfo shareInfo;
    OwnerBrandPagerAdapter pagerAdapter;

    /**
     * Cleared and refilled in place by onNavigationLoaded, so the adapter keeps reading the same
     * list object.
     */
    ArrayList<OwnerBrandNavigationInfo> navigationInfos = new ArrayList<>();
    /**
     * Tab id taken from the launching link; null when the link is missing or its host matches
     * neither accepted form.
     */
    String targetId;
    String currentTabId;
    private Unbinder unbinder;
    /**
     * Last header state applied; it starts false, so the starting views count as the dark style
     * and a first dark request changes nothing.
     */
    private boolean headerLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Two link forms are accepted: the custom host carries the tab in 'id' and logs the SMS
        // click only when sms=1, while the configured API or H5 host carries it in 'type' and
        // always logs.
        if (uri != null ) {
            String host = uri.getHost();
            if ("owner_brand".equals(host)) {
                targetId = uri.getQueryParameter("id");
                if ("1".equals(uri.getQueryParameter("sms"))) {
                    EventTracker.onEventSMSLinkClick(uri.toString(), uri.getQueryParameter("sfrom"));
                }
            }else{
                if(DomainConfig.apiDomain.equals(host) || DomainConfig.h5Domain.equals(host)) {
                    targetId = uri.getQueryParameter("type");
                    EventTracker.onEventSMSLinkClick(uri.toString(), uri.getQueryParameter("sfrom"));
                }
            }
        }
        setContentView(R.layout.owner_brand_activity);
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.adjustViewForStatusBar(this, mCommonHeader);

        mCommonHeader.setBottomLineVisible(false);
        mPageLoadingView.setContentView(mViewPager);
        pagerAdapter = new OwnerBrandPagerAdapter(mViewPager, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        mPageLoadingView.setOnErrorRefreshClickListener(new OwnerBrandRetryListener(this));
        // toolbar right
        mCommonHeader.getRightContainer().setPadding(0, 0, UiUtils.dpToPx(15.0F), 0);
        mCommonHeader.getRightButton().setBackgroundResource(R.drawable.owner_brand_share_icon_normal);
        mCommonHeader.getRightButton().setOnClickListener(new OwnerBrandShareClickListener(this));
        mCommonHeader.getRightButton().setVisibility(View.GONE);

        // Runs last so the adapter and views exist before the navigation result is handled.
        loadData();
    }

    /**
     * Appends a 'type' parameter holding currentTabId to the link; if parsing or building throws,
     * the link comes back unchanged. E.g. a link ending in /brand with tab 12 becomes
     * /brand?type=12.
     */
    private String buildShareUrl(String shareUrl){
        String url = shareUrl;
        try{
            Uri uri = Uri.parse(shareUrl);
            uri.getHost();
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("type", currentTabId);
            url = builder.build().toString();
        }catch (Exception e){

        }

        return url;
    }

    @Override
    public void onShareToWechatClick() {
        // The final argument is false here and true in onShareToMomentsClick, the only difference
        // between the two handlers.
        ShareHelper.shareLink(shareInfo.share_title, shareInfo.share_text, shareInfo.share_pic, buildShareUrl(shareInfo.share_url), false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareLink(shareInfo.share_title, shareInfo.share_text, shareInfo.share_pic, buildShareUrl(shareInfo.share_url), true);
    }

    final void loadData() {
        // Passes targetId, which may be null, with a callback that holds this activity.
        OwnerBrandApi.getNavigation(targetId, new OwnerBrandNavigationCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before teardown; any later use of them sees null.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public final void onHeaderStateChanged(boolean light) {
        // Repeated states return early so drawables and colours are not reset on every call.
        if (headerLight == light) {
            return;
        }
        headerLight = light;
        if (headerLight) {
            mCommonHeader.getTitleTextView().setTextColor(Color.WHITE);
            mCommonHeader.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back_white);
            mCommonHeader.getRightButton().setBackgroundResource(R.drawable.owner_brand_share_icon_white);
            // Alpha 0 makes the header and tab strip backgrounds fully transparent in the light
            // style; the dark style uses 204 of 255, about 80% opaque.
            mCommonHeader.setBackgroundColorAlpha(R.color.white, 0);
            mTabLayout.setTextColor(Color.WHITE, Color.WHITE);
            mTabLayout.setBackgroundColor(Color.argb(0, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)));
            mTabLayout.setIndicatorColor(Color.WHITE);
        } else {
            mCommonHeader.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back);
            mCommonHeader.getRightButton().setBackgroundResource(R.drawable.owner_brand_share_icon_normal);
            mCommonHeader.getTitleTextView().setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
            mCommonHeader.setBackgroundColorAlpha(R.color.white, 204);
            mTabLayout.setTextColor(0xff333333, 0xff333333);
            mTabLayout.setBackgroundColor(Color.argb(204, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)));
            mTabLayout.setIndicatorColor(0xff333333);
        }
    }

    /**
     * Nothing happens until shareInfo is non-null, so taps before share data exists are ignored.
     */
    static void showShareDialog(OwnerBrandActivity activity) {
        if (activity.shareInfo != null) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setOnShareClickListener(activity);
            dialog.show();
        }
    }

    static void onNavigationLoaded(OwnerBrandActivity activity, ArrayList<OwnerBrandNavigationInfo> list) {
        // A null list leaves the previous tabs in place; an empty list clears them.
        if (list == null) {
            return;
        }
        activity.navigationInfos.clear();
        activity.navigationInfos.addAll(list);
        // With zero or one entry the tab strip is hidden; a single entry supplies the title,
        // otherwise a fixed default title is shown.
        if (activity.navigationInfos.size() <= 1) {
            activity.mTabLayout.setVisibility(View.GONE);
            if (activity.navigationInfos.size() == 1) {
                activity.mCommonHeader.getTitleTextView().setText(activity.navigationInfos.get(0).container_title);
            } else {
                activity.mCommonHeader.getTitleTextView().setText("\u54c1\u724c\u9986");
            }
        } else {
            activity.mTabLayout.setVisibility(View.VISIBLE);
            activity.mCommonHeader.getTitleTextView().setText("\u54c1\u724c\u9986");
        }
        // Must follow the list refill so the pager rebuilds from the new count, and precede
        // setViewPager so the strip reads the new titles.
        activity.pagerAdapter.notifyDataSetChanged();
        activity.mTabLayout.setViewPager(activity.mViewPager);
        // Starts as the first tab's id before any linked tab is applied.
        activity.currentTabId = activity.navigationInfos.isEmpty() ? "" : activity.navigationInfos.get(0).id;
        // 定位到链接指定的 tab
        if (activity.targetId != null) {
            // A target id that is not found leaves index 0, the same outcome as a target on the
            // first tab.
            int targetIndex = 0;
            for (int i = 0; i < activity.navigationInfos.size(); i++) {
                if (activity.targetId.equals(activity.navigationInfos.get(i).id)) {
                    targetIndex = i;
                    break;
                }
            }
            // Only a match past the first tab moves the pager and returns early, skipping the
            // event below; e.g. a target at index 2 selects page 2, while a target at index 0 or
            // not found falls through and logs the first tab.
            if (targetIndex != 0) {
                activity.currentTabId = activity.targetId;
                activity.mViewPager.setCurrentItem(targetIndex);
                return;
            }
        }
        if (!activity.navigationInfos.isEmpty()) {
            EventTracker.onEventOwnerBrandTabClick(activity.navigationInfos.get(0).id,
                    activity.navigationInfos.get(0).container_title);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}
