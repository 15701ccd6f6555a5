/*
 * Member help screen with two tabs, each a WebViewFragment loading a fixed URL on the API domain.
 * The starting tab comes from a deep link's "tab" query parameter ("mibean" selects the second
 * tab) or, when there is no link data, from the "type" extra. Tab taps and the start-up choice
 * both go through showAppTab or showMidouTab. These record currentTab, move the FloatTabView
 * highlight, create their fragment on first use, and call showFragment, which hides the fragment
 * shown before.
 */
package com.mia.miababy.module.personal.member;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.webview.WebViewFragment;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;

/**
 * 我的会员-米豆说明
 */
@SwipeBackActivity.NoSwipeBack
public class MemberInstructionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both URLs are built once, when the class loads, from the HTTP scheme and
     * DomainConfig.apiDomain.
     */
    public static String APP_URL = AppUtils.getHttpScheme() + DomainConfig.apiDomain + "/app/member";
    public static String MIDOU_URL = AppUtils.getHttpScheme() + DomainConfig.apiDomain + "/help/midou";

    private FloatTabView tabView;
    private WebViewFragment appFragment;
    private WebViewFragment midouFragment;
    private Fragment currentFragment;

    /**
     * Starts at -1 so the first showAppTab or showMidouTab call is never skipped by their same-tab
     * guard.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_member_instruction);

        this.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.personal_member_instruction_title);

        this.tabView = (FloatTabView) this.findViewById(R.id.switch_header);
        this.tabView.setLeftAction(R.string.personal_member_instruction_left_tab, this);
        this.tabView.setRightAction(R.string.personal_member_instruction_right_tab, this);

        // With link data, only tab=mibean picks the second tab; any other or missing value keeps
        // tab 0 and the "type" extra is ignored.
        int type = 0;
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            String tab = uri.getQueryParameter("tab");
            if ("mibean".equals(tab)) {
                type = 1;
            }
        } else {
            type = this.getIntent().getIntExtra("type", 0);
        }

        // A type other than 0 or 1 shows no fragment until the user taps a tab.
        switch (type) {
            case 1:
                this.showMidouTab();
                break;
            case 0:
                this.showAppTab();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.float_tab_left:
                this.showAppTab();
                break;
            case R.id.float_tab_right:
                this.showMidouTab();
                break;
        }
    }

    private void showAppTab() {
        // Tapping the tab that is already shown returns early, so no transaction is built.
        if (this.currentTab == 0) return;
        this.currentTab = 0;
        this.tabView.switchToLeft();
        // Each fragment is created once and then hidden or shown, so its web page is not reloaded
        // on every tab switch.
        if (this.appFragment == null) {
            this.appFragment = WebViewFragment.newInstance(APP_URL);
        }
        this.showFragment(this.appFragment);
    }

    private void showMidouTab() {
        if (this.currentTab == 1) return;
        this.currentTab = 1;
        this.tabView.switchToRight();
        if (this.midouFragment == null) {
            this.midouFragment = WebViewFragment.newInstance(MIDOU_URL);
        }
        this.showFragment(this.midouFragment);
    }

    /**
     * Hides the current fragment, adds the new one to fragmentContainer the first time and only
     * shows it afterwards. Both fragments stay attached. commitAllowingStateLoss lets the commit
     * run even after the activity state has been saved.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (this.currentFragment != null) {
            transaction.hide(this.currentFragment);
        }
        this.currentFragment = fragment;
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragmentContainer, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
