package com.mia.miababy.activity;

import android.app.Dialog;

import com.mia.miababy.uiwidget.OnClickInputTokenListener;

/**
 * The launched groupon's password dialog: its buttons share the password to WeChat friends or
 * moments.
 */
final class AddGrouponTokenListener extends OnClickInputTokenListener {
    final GrouponDetailActivty activity;

    AddGrouponTokenListener(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareFrinds(boolean isTimeline, Dialog dialog) {
        activity.shareSpecialGroupon(isTimeline);
    }
}
