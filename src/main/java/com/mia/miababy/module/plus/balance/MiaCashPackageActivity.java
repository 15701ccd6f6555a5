/*
 * Wallet screen. onCreate sends logged-out users to login, styles a transparent title bar, wires
 * two clickable rows and the loading view, then calls loadData. loadData requests balance info
 * through PlusApi with a CashPackageBalanceCallback, which fills the price views, stores
 * turnIntoPrice and clears isLoading. Tapping the withdrawable row opens the can-draw-cash screen
 * with the stored amount; tapping the detail row opens the balance detail list.
 */
package com.mia.miababy.module.plus.balance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;

/**
 * Mia现金钱包Activity
 */

public class MiaCashPackageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * isLoading and turnIntoPrice are package-visible so that CashPackageBalanceCallback can write
     * them.
     */
    boolean isLoading;
    /**
     * Null until a successful response with content arrives; a tap before then passes null on to
     * the next screen.
     */
    String turnIntoPrice;
    PageLoadingView mPageLoadingView;
    TextView mPriceTextView;
    TextView mTurntoPriceTextView;
    TextView mDetailPriceTextView;
    RelativeLayout mTurntoPriceLayout;
    RelativeLayout mDetailLayout;
    LinearLayout mContentLayout;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
            finish();
        }
        setContentView(R.layout.mia_cash_package_activity);
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.setBackgroundColor(Color.TRANSPARENT);
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.getTitleTextView().setText("我的钱包");
        mHeader.setBottomLineVisible(false);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);

        mTurntoPriceLayout.setOnClickListener(this);
        mDetailLayout.setOnClickListener(this);
        // The loading view shows its loading state until the callback switches it to this content
        // layout.
        mPageLoadingView.setContentView(mContentLayout);
        mPageLoadingView.showLoading();
        // A retry goes through CashPackageRefreshListener back to loadData.
        mPageLoadingView.setOnErrorRefreshClickListener(new CashPackageRefreshListener(this));
        this.loadData();
    }

    final void loadData(){
        // Ignores the call while a request is marked in flight; the callback's onStart clears the
        // flag.
        if(this.isLoading) return;
        this.isLoading = true;
        PlusApi.requestBalanceInfo(new CashPackageBalanceCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the super call; the bound view fields are null after this.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    @Override
    public void onClick(View view) {
        // Both row layouts share this listener, so the view id decides which screen opens.
        switch (view.getId()){
            case R.id.turn_into_layout:
                ActivityLauncher.openMiaCanDrawCash(this, turnIntoPrice);
                break;
            case R.id.detail_layout:
                ActivityLauncher.openBalanceDetail(this);
                break;
        }
    }
}
