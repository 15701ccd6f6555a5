/*
 * Screen for the support group-buy feature, with two tabs (products and the user's own supports)
 * below a collapsible header holding notices and rules. onCreate reads the group-buy id and
 * starting tab from either a link or intent extras, builds the tabs, and starts one banner request
 * through loadData. The share callbacks search inviteData for the entry that matches each
 * platform. The notice view cycles only while the screen is resumed.
 */
package com.mia.miababy.module.groupon.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.GrouponInviteNewDTO;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.HashMap;

public class SupportGrouponActivity extends BaseActivity implements GrouponSupportEmptyView.GoClickListener, ShareDialog.OnShareClickListener {
    private TabLayout       tabLayout;
    ViewPager         viewPager;
    PageLoadingView loadingView;
    private AppBarLayout appBarLayout;

    private PagerAdapter pagerAdapter;

    private String grouponId;
    private int    tabIndex;

    /**
     * While true, loadData sends no request; this class only ever sets it and never clears it.
     */
    boolean loadingRequested;

    SupportNoticeView noticeView;
    LinearLayout      headerContainer;

    GrouponRuleView      ruleView;

    GrouponInviteNewDTO inviteData;

    /**
     * Tab titles are resolved once per instance, and their count sets the number of pages.
     */
    private String[] tabTitles = {
            ResourceStrings.getString(R.string.groupon_support_tab_product),
            ResourceStrings.getString(R.string.groupon_support_tab_my) };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_support_activity);
        Uri uri = getIntent().getData();
        // A link carries only the tab: a missing tab keeps tab 0, and a non-numeric value makes
        // parseInt throw.
        if (uri != null) {
            // opened from a link: fixed id, tab taken from the query
            grouponId = "12";
            if (!TextUtils.isEmpty(uri.getQueryParameter("tab"))) {
                tabIndex = Integer.parseInt(uri.getQueryParameter("tab"));
            }
        } else {
            // Extras supply both the id and the tab, and the tab defaults to 0.
            grouponId = getIntent().getStringExtra("id");
            tabIndex = getIntent().getIntExtra("tab", 0);
        }

        this.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.groupon_support_title);
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10), 0);
        mHeader.getRightButton().setOnClickListener(new ShareClickListener(this));
        mHeader.getRightButton().setVisibility(View.GONE);

        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        loadingView.setContentView(this.findViewById(R.id.coordinatorLayout));
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        pagerAdapter = new SupportPagerAdapter(viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        noticeView = (SupportNoticeView) findViewById(R.id.notice);
        ruleView = new GrouponRuleView(this);
        headerContainer = (LinearLayout) findViewById(R.id.header_container);

        // The start tab is selected before the page listener is added, so this first selection is
        // not reported to it.
        viewPager.setCurrentItem(tabIndex);
        // Opening on the second tab collapses the header with animation.
        if (tabIndex == 1) {
            appBarLayout.setExpanded(false, true);
        }

        viewPager.addOnPageChangeListener(new SupportPageChangeListener(this));
        this.loadData();
    }

    @Override
    public void onShareToWechatClick() {
        // Nothing is shared when the share list has no weixin entry.
        MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.weixin);
        if (shareContent == null) {
            return;
        }
        ShareHelper.shareLink(shareContent.title, shareContent.content, shareContent.image, shareContent.share_mia_url, false);
    }

    @Override
    public void onShareToMomentsClick() {
        MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.friends);
        if (shareContent == null) {
            return;
        }
        // Same as the WeChat share, except that the last argument is true.
        ShareHelper.shareLink(shareContent.title, shareContent.content, shareContent.image, shareContent.share_mia_url, true);
    }

    /**
     * Returns the first entry for the platform, or null; inviteData and its share list must
     * already be set, or the loop throws.
     */
    private MYShareContent findShareContent(MYShareContent.SharePlatform platform){
        for (MYShareContent content : this.inviteData.content.share_info) {
            if (content.platform == platform) {
                return content;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        // Notices cycle only while the activity is in the foreground; onPause removes the pending
        // cycle steps.
        super.onResume();
        if (noticeView != null) {
            noticeView.startCycling();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (noticeView != null) {
            noticeView.stopCycling();
        }
    }

    /**
     * Retries loadData, so the request guard still applies and nothing is sent while
     * loadingRequested is set.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    private void loadData() {
        if (loadingRequested) {
            return;
        }
        loadingRequested = true;
        GrouponApi.getOneGrouponBanner(2, new SupportInviteCallback(this));
    }

    /**
     * Called by the empty view of the my-supports tab to switch back to the product tab.
     */
    @Override
    public final void onClick() {
        this.viewPager.setCurrentItem(0);
    }

    private final class SupportPagerAdapter extends HomePagerAdapter {

        private HashMap<Integer, BaseFragment> fragmentCache = new HashMap<Integer, BaseFragment>();

        public SupportPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Looks up the position in fragmentCache and builds a fragment on a miss: the product
            // list for the group-buy id at position 0, and at any other position the user's
            // supports with this activity as the empty listener.
            BaseFragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                if (position == 0) {
                    fragment = GrouponSupportChooseProductFragment.newInstance(grouponId);
                } else {
                    fragment = new MySupportFragment();
                    ((MySupportFragment)fragment).setEmptyListener(SupportGrouponActivity.this);
                }
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return tabTitles.length;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public final int getItemPosition(Object object) {
            // recreate pages whenever the data set changes
            return POSITION_NONE;
        }
    }
}
