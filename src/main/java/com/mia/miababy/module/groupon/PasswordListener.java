package com.mia.miababy.module.groupon;

import android.app.Dialog;

import com.mia.miababy.uiwidget.OnClickInputTokenListener;

/**
 * The password typed in the join dialog joins that groupon.
 */
final class PasswordListener extends OnClickInputTokenListener {
    final GrouponAllFragment fragment;

    PasswordListener(GrouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInputToken(String password, Dialog dialog) {
        fragment.requestGroupon(password);
    }
}
