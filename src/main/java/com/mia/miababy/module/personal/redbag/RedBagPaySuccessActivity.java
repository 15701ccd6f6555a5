/*
 * Shown after a red bag payment for the "order_number" extra. onCreate binds the views and at once
 * reports the payment through RedBagApi.notifyPaySuccess, with a callback given this activity; the
 * error-refresh button repeats that call. The share button opens a ShareDialog only once shareInfo
 * is set. After a successful share, the activity requests a share notice for share_id and closes.
 */
package com.mia.miababy.module.personal.redbag;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;

public class RedBagPaySuccessActivity extends BaseActivity implements View.OnClickListener, PageLoadingView.OnErrorRefreshClickListener, ShareDialog.OnShareClickListener {

    ScrollView mScrollView;
    RelativeLayout mShareBtn;
    PageLoadingView mPageLoadingView;

    private String orderNumber;
    TextView invalidTimeTextView;
    MyRedBagShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redbag_pay_success_activity);
        ButterKnife.bind(this);
        orderNumber = getIntent().getStringExtra("order_number");
        // The request starts with showProgressLoading, before the title bar and the loading view's
        // content and error listener are set up.
        loadPaySuccessInfo();
        initTitleBar();
        invalidTimeTextView = (TextView) findViewById(R.id.invalid_time_text);
        mPageLoadingView.setContentView(mScrollView);
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mShareBtn.setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        // The header sits on the red bag color at alpha 0, with a replaced back icon, extra left
        // padding and no bottom line, and is shifted for the status bar.
        mHeader.setBackgroundColorAlpha(R.color.redbag_bag_color, 0);
        int padding = UiUtils.dpToPx(10);
        mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.welfare_back);
        mHeader.setBottomLineVisible(false);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    @Override
    public void onErrorRefreshClick() {
        loadPaySuccessInfo();
    }

    private void loadPaySuccessInfo() {
        showProgressLoading();
        RedBagApi.notifyPaySuccess(orderNumber, new RedBagPaySuccessCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before shareInfo is set are ignored.
        if (shareInfo != null) {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setOnShareClickListener(this);
            shareDialog.show();
        }
    }

    @SuppressWarnings("unused")
    public void onEventShare(String id, ShareApi.SharePlatfromType type, boolean resut) {
        // Any successful share result, whatever its id, notifies the server with share_id and
        // closes this screen; a failed share leaves the screen open.
        if (resut) {
            RedBagApi.getShareNotice(shareInfo.share_id, new RedBagPaySuccessVerifyCallback(this));
            finish();
        }
    }

    @Override
    public void onShareToWechatClick() {
        // Both share buttons register this activity as the share target before starting the share.
        EventDispatcher.setShareTarget(RedBagPaySuccessActivity.this);
        ShareHelper.shareRedBag(shareInfo, false);
    }

    @Override
    public void onShareToMomentsClick() {
        EventDispatcher.setShareTarget(RedBagPaySuccessActivity.this);
        ShareHelper.shareRedBag(shareInfo, true);
    }

}
