package com.mia.miababy.module.groupon;

import android.app.Dialog;

import com.mia.miababy.uiwidget.OnClickInputTokenListener;

/**
 * The launched groupon's password dialog: its buttons share the password to WeChat friends or
 * moments.
 */
final class GrouponPasswordDialogListener extends OnClickInputTokenListener {
    final GrouponSummaryActivty activity;

    GrouponPasswordDialogListener(GrouponSummaryActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareFrinds(boolean isTimeline, Dialog dialog) {
        GrouponSummaryActivty.shareGroupon(activity, isTimeline);
    }
}
