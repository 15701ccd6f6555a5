package com.mia.miababy.activity;

import android.app.Dialog;

import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.uiwidget.OnClickInputTokenListener;

/**
 * Leaving the groupon: the user confirms with its password.
 */
final class ExitGroupTokenListener extends OnClickInputTokenListener {
    final GrouponDetailActivty activity;

    ExitGroupTokenListener(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onInputToken(String password, Dialog dialog) {
        activity.showProgressLoading();
        GrouponApi.exitGroupon(activity.grouponInfo.groupon_id, password, new ExitGroupCallback(activity, dialog));
    }
}
