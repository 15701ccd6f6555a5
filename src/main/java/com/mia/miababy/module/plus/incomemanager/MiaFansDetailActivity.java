/*
 * Hosts a fan's detail screen: a header user card, a two-tab TabLayout, and a container that swaps
 * between a MiaFansFragment and a MemberDetailFragment by hiding one and showing or adding the
 * other. onCreate takes the user id from the intent (a data URI's fans_id wins), builds both
 * fragments with that id, adds only the one for the starting tab and then loads. loadData sends a
 * fans-detail request through PlusApi with a FansDetailRequestListener bound to this activity. It
 * is guarded by the loading flag and skipped for an empty id. The detail fragment calls onRefresh
 * when it is hidden, which reloads without forcing tab 1 again.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.StatusBarUtils;

/**
 * 粉丝的详情页面
 */
@SwipeBackActivity.NoSwipeBack
public class MiaFansDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, PageLoadingView.OnErrorRefreshClickListener, MemberDetailFragment.OnRefreshListener {

    private String userId;
    String userName;
    /**
     * Starting tab, from the "tab" extra, or -1 when that extra is absent; only the value 1 means
     * the detail tab, and every other value starts on the fans tab.
     */
    private int tab;

    PageLoadingView pageLoadingView;
    TabLayout tabLayout;
    FrameLayout fragmentContainer;
    private LinearLayout contentContainer;

    MiaFansDetailUserView userView;
    private Fragment currentFragment;
    MiaFansFragment fansFragment;
    private MemberDetailFragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mia_fans_detail);

        this.userId = getIntent().getStringExtra("userId");
        Uri uri = getIntent().getData();
        // When the activity is launched with a data URI, its fans_id query value replaces the
        // extra. If that parameter is absent, userId becomes null and loading ends in the empty
        // view.
        if (uri != null) {
            this.userId = uri.getQueryParameter("fans_id");
        }

        this.userName = getIntent().getStringExtra("userName");
        this.tab = getIntent().getIntExtra("tab", -1);

// 设置标题
        this.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        this.mHeader.getTitleTextView().setText("");
        this.mHeader.setBottomLineVisible(false);
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        this.mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10), 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);

        this.mHeader.setBackgroundResource(R.drawable.plus_incomemanger_bg);


        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading);
        fragmentContainer = (FrameLayout) this.findViewById(R.id.fragment_container);
        contentContainer = (LinearLayout) this.findViewById(R.id.container);
        pageLoadingView.showLoading();
        pageLoadingView.setContentView(contentContainer);

        tabLayout = (TabLayout) this.findViewById(R.id.tab_layout);
        userView = (MiaFansDetailUserView) this.findViewById(R.id.user_view);
        pageLoadingView.setOnErrorRefreshClickListener(this);

        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        // This selection happens before the listener is attached, so onTabSelected runs no
        // transaction here; the transaction below adds the matching fragment directly.
        if (tab ==1) {
            tabLayout.getTabAt(tab).select();
        }

        tabLayout.addOnTabSelectedListener(this);
        // Posting the runnable makes it run on the UI thread after onCreate has finished.
        tabLayout.post(new com.mia.miababy.module.plus.incomemanager.FansDetailAvatarRunnable(this));


        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        fansFragment = MiaFansFragment.newInstance(userId);
        detailFragment = MemberDetailFragment.newInstance(userId);
        this.detailFragment.setRefreshListener(this);
        // Only the starting tab's fragment is added now; the other is added on its first selection
        // in onTabSelected.
        if (tab ==1) {
            transaction.add(R.id.fragment_container, detailFragment);
        } else {
            transaction.add(R.id.fragment_container, fansFragment);
        }
        transaction.commit();

        // currentFragment must match the fragment just added, because onTabSelected hides it
        // before showing the next one.
        currentFragment = tab ==1 ? detailFragment : fansFragment;
        loadData();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }


    /**
     * Set when a request starts; while it is true, retries and refreshes return without sending
     * another request.
     */
    boolean loading;

    private void loadData() {
        if (loading) return;
        if (TextUtils.isEmpty(this.userId)) {
            pageLoadingView.showEmpty();
            return;
        }
        loading = true;
        // Selecting tab 1 keeps the detail tab shown on the first load; onRefresh sets tab to -1,
        // so later reloads leave the user's chosen tab alone.
        if (tab == 1) {
            //为了显示详情
            tabLayout.getTabAt(tab).select();
        }
        requestUserInfo();
    }

    private void requestUserInfo() {
        PlusApi.requestFansDetail(this.userId, new com.mia.miababy.module.plus.incomemanager.FansDetailRequestListener(this));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A fragment that is already showing needs no transaction; a hidden one is shown and one
        // never added is added, each time after hiding the current one. Example: starting on tab 0
        // and picking tab 1 hides fansFragment and adds detailFragment; going back then shows
        // fansFragment and hides detailFragment.
        switch (tab.getPosition()) {
            case 0:
                if (fansFragment.isAdded()) {
                    if (fansFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fansFragment).commit();
                    }
                } else {
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_container, fansFragment).commit();
                }
                currentFragment = fansFragment;
                break;
            case 1:
                if (detailFragment.isAdded()) {
                    if (detailFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(currentFragment).show(detailFragment).commit();
                    }
                } else {
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_container, detailFragment).commit();
                }

                currentFragment = detailFragment;
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onRefresh() {
        tab = -1;
        loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }
}
