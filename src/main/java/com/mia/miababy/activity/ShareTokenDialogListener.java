package com.mia.miababy.activity;

import android.app.Dialog;

import com.mia.miababy.uiwidget.OnClickInputTokenListener;

/**
 * The groupon's password dialog: its buttons share the password to WeChat friends or moments.
 */
final class ShareTokenDialogListener extends OnClickInputTokenListener {
    final GrouponDetailActivty activity;

    ShareTokenDialogListener(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareFrinds(boolean isTimeline, Dialog dialog) {
        activity.shareGroupon(isTimeline);
    }
}
