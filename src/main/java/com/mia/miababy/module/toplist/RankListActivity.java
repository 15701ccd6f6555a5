/*
 * Shows ranking lists as tabs. loadData fetches the menu through RankApi.getRankNavigation with a
 * RankNavCallback, and MenuPagerAdapter turns each RankMenuInfo in menuInfos into a cached
 * RankListFragment page. The loading flag lets only one navigation request run at a time, and
 * resetLoading clears it. showShareDialog offers only the platforms found in shareList, and
 * onShareToWechatClick or onShareToMomentsClick shares the chosen one through ShareHelper.
 */
package com.mia.miababy.module.toplist;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.AppletHotSaleShare;
import com.mia.miababy.model.RankMenuInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.webview.WebViewShareImage;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.DomainConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SwipeBackActivity.NoSwipeBack
public class RankListActivity extends BaseActivity implements ShareDialog.OnShareClickListener{

    ViewPager viewPager;
    SimpleDraweeView bannerView;
    PageLoadingView pageLoadingView;
    MenuPagerAdapter pagerAdapter;
    PagerSlidingTabStrip tabLayout;
    ArrayList<RankMenuInfo> menuInfos;
    boolean loading;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    List<AppletHotSaleShare> shareList;

    /**
     * Clears the loading flag so that loadData may start a new request. It always returns false.
     */
    static boolean resetLoading(RankListActivity activity) {
        activity.loading = false;
        return false;
    }


    final class MenuPagerAdapter extends HomePagerAdapter {
        /**
         * Fragments are keyed by menu_id, so a page asked for again for the same menu reuses its
         * instance. Menus that share an id also share one fragment.
         */
        private HashMap<String, BaseFragment> fragmentCache = new HashMap<>();

        public MenuPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int i) {
            RankMenuInfo itemInfo = RankListActivity.this.menuInfos.get(i);
            BaseFragment fragment = this.fragmentCache.get(itemInfo.menu_id);
            if (fragment == null) {
                fragment = RankListFragment.newInstance(itemInfo.menu_id, false);
                this.fragmentCache.put(itemInfo.menu_id, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            // Before the menu arrives menuInfos is null, and the pager shows no pages.
            if (RankListActivity.this.menuInfos == null) {
                return 0;
            }
            return RankListActivity.this.menuInfos.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return RankListActivity.this.menuInfos.get(position).menu_name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged the ViewPager treats
            // every page as gone and asks for it again, which lets a new menu list replace the old
            // tabs; the cache above hands back the existing fragments.
            return -2;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        bannerView = (SimpleDraweeView)findViewById(R.id.banner_view);
        pageLoadingView = (PageLoadingView)findViewById(R.id.page_view);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayout);
        // With the coordinator layout as its content, the loading and error states are shown in
        // place of that whole layout.
        pageLoadingView.setContentView(coordinatorLayout);
        pageLoadingView.subscribeRefreshEvent(this);
        appBarLayout = (AppBarLayout)findViewById(R.id.smooth_app_bar_layout);
        tabLayout = (PagerSlidingTabStrip)findViewById(R.id.tab_layout);

        // The adapter is attached before loadData runs, so the pager starts with getCount
        // returning 0 until menuInfos is filled.
        this.pagerAdapter = new MenuPagerAdapter(this.viewPager, getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);

        this.initTitleBar();
        this.loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10F), 0);
        mHeader.getRightButton().setOnClickListener(new RankListClickListener(this));
        // The share button starts hidden. Its taps go to RankListClickListener.
        mHeader.getRightButton().setVisibility(View.GONE);
    }

    /**
     * Reloads the menu after an error. A repeat tap while a request is running is dropped by the
     * loading check in loadData.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    private void loadData() {
        // The flag is set before the request and cleared by resetLoading, so calls made while
        // loading are ignored.
        if (loading) {
            return;
        }
        loading = true;
        pageLoadingView.showLoading();
        RankApi.getRankNavigation(false, new RankNavCallback(this));
    }

    @Override
    public void onShareToWechatClick() {
        // Without a shareList there is nothing to share, so the tap does nothing.
        if (this.shareList == null) {
            return;
        }
        // Only the first weixin entry is used. A mini-program entry falls back to a fixed web page
        // URL when applet_web_url is empty.
        for (AppletHotSaleShare info : this.shareList) {
            if ("weixin".equals(info.share_platform)) {
                if (info.isShareMiniProgram()) {
                    String title = info.share_title;
                    String webpageUrl = TextUtils.isEmpty(info.applet_web_url) ? "https://m.store.example" : info.applet_web_url;
                    ShareHelper.shareMiniProgramOf(title, info.share_img_url, info.applet_path, webpageUrl, info.applet_id, info.type);
                } else {
                    ShareHelper.shareLink(info.share_title, info.share_content, info.share_img_url, info.share_mia_url, false);
                }
                break;
            }
        }
    }

    @Override
    public void onShareToMomentsClick() {
        if (this.shareList == null) {
            return;
        }
        for (AppletHotSaleShare info : this.shareList) {
            if ("friends".equals(info.share_platform)) {
                // Only the first friends entry is shared. It becomes an image share built from a
                // resource URI, the share URL (the API domain when share_mia_url is empty) and the
                // user's icon, or an empty avatar when no user is logged in.
                String shareUrl = TextUtils.isEmpty(info.share_mia_url) ? "https://" + DomainConfig.apiDomain : info.share_mia_url;
                String avatar = UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().icon : "";
                WebViewShareImage.ShareImageData imageData = new WebViewShareImage.ShareImageData("res:///2131232591", "", shareUrl, avatar, "");
                ShareHelper.shareWebViewImageContent(imageData, true);
                break;
            }
        }
    }

    static void showShareDialog(RankListActivity activity) {
        List<AppletHotSaleShare> shareList = activity.shareList;
        // A null shareList means no dialog is shown.
        if (shareList != null) {
            // bit 1: WeChat, bit 2: Moments
            int platforms = 0;
            for (AppletHotSaleShare info : shareList) {
                if ("weixin".equals(info.share_platform)) {
                    platforms |= 1;
                } else if ("friends".equals(info.share_platform)) {
                    platforms |= 2;
                }
            }
            // With both weixin and friends entries, platforms is 3. Other platforms add no bit, so
            // a list with neither gives 0.
            ShareDialog dialog = new ShareDialog(activity, platforms);
            dialog.setOnShareClickListener(activity);
            dialog.show();
        }
    }

}
