/*
 * Routes the share dialog's two choices back to the detail activity's share helper, passing false
 * for the chat option and true for moments, which picks the share target.
 */
package com.mia.miababy.module.trial.detail;

import com.mia.miababy.uiwidget.ShareDialog;

final class TrialDetailShareDialogListener implements ShareDialog.OnShareClickListener {
    final TrialDetailActivity activity;

    TrialDetailShareDialogListener(TrialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareToWechatClick() {
        TrialDetailActivity.share(activity, false);
    }

    @Override
    public final void onShareToMomentsClick() {
        TrialDetailActivity.share(activity, true);
    }
}
