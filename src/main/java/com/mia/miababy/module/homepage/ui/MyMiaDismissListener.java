/*
 * Clears rewardInformShown when a member dialog closes, which lets MyMiaRewardCallback show its
 * reward dialog again.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.DialogInterface;

/**
 * 弹窗关闭后重置标志。
 */
final class MyMiaDismissListener implements DialogInterface.OnDismissListener {
    final MyMiaFragment fragment;

    MyMiaDismissListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.rewardInformShown = false;
    }
}
