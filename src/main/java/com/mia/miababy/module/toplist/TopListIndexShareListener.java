/*
 * Forwards the share dialog's choice to TopListIndexActivity.shareIndex, with false for WeChat and
 * true for Moments, so that flag alone picks the target.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.uiwidget.ShareDialog;

final class TopListIndexShareListener implements ShareDialog.OnShareClickListener {

    final TopListIndexActivity activity;
    TopListIndexShareListener(TopListIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToWechatClick() {
        TopListIndexActivity.shareIndex(activity, false);
    }

    @Override
    public void onShareToMomentsClick() {
        TopListIndexActivity.shareIndex(activity, true);
    }
}
