package com.mia.miababy.module.toplist;

import com.mia.miababy.uiwidget.ShareDialog;

final class TopListShareClickListener implements ShareDialog.OnShareClickListener {
    final TopListActivity activity;

    TopListShareClickListener(TopListActivity activity) {
        this.activity = activity;
    }

    /**
     * Both callbacks forward to TopListActivity.share. false is for WeChat chat and true is
     * for moments.
     */
    @Override
    public final void onShareToWechatClick() {
        TopListActivity.share(this.activity, false);
    }

    @Override
    public final void onShareToMomentsClick() {
        TopListActivity.share(this.activity, true);
    }
}
