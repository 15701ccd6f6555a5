/*
 * Forwards the share dialog's two targets to TopListColumnIndexActivity.share, passing false for
 * WeChat and true for Moments, so that flag alone selects the destination.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.uiwidget.ShareDialog;

final class TopListColumnShareListener implements ShareDialog.OnShareClickListener {

    final TopListColumnIndexActivity activity;
    TopListColumnShareListener(TopListColumnIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToWechatClick() {
        TopListColumnIndexActivity.share(activity, false);
    }

    @Override
    public void onShareToMomentsClick() {
        TopListColumnIndexActivity.share(activity, true);
    }
}
