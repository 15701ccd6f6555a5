package com.mia.miababy.activity;

import android.app.Dialog;

import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.uiwidget.OnClickInputTokenListener;

/**
 * The password typed on a detail page joins that other groupon.
 */
final class JoinTokenDialogListener extends OnClickInputTokenListener {
    final GrouponDetailActivty activity;

    JoinTokenDialogListener(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onInputToken(String password, Dialog dialog) {
        activity.showProgressLoading();
        GrouponApi.joinGroupon(password, new JoinByTokenCallback(activity, dialog, password));
    }
}
