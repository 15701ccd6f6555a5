package com.mia.miababy.module.product.list.collocation;

import com.mia.miababy.uiwidget.ShareDialog;

/**
 * Passes the share dialog's choice to the collocation detail's share methods.
 */
final class CollocationShareListener implements ShareDialog.OnShareClickListener {

    private final CollocationDetailActivity activity;

    CollocationShareListener(CollocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToWechatClick() {
        activity.onEventShareToWechat();
    }

    @Override
    public void onShareToMomentsClick() {
        activity.onEventShareToMoments();
    }

    @Override
    public void onShareToWeiboClick() {
        activity.onEventShareToWeibo();
    }

    @Override
    public void onShareToQQClick() {
        activity.onEventShareToQQ();
    }
}
