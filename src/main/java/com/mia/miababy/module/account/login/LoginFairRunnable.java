/*
 * Runnable posted by ThreeLoginTokenListener that dismisses progress loading and shows the
 * R.string.loginfair toast.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class LoginFairRunnable implements Runnable {

    final ThreeLoginTokenListener listener;

    LoginFairRunnable(ThreeLoginTokenListener listener) {
        this.listener = listener;
    }

    /**
     * Reaches the activity through the listener's view context, which must be a BaseActivity for
     * the cast to hold.
     */
    @Override
    public final void run() {
        ((BaseActivity)this.listener.view.getContext()).dismissProgressLoading();
        AppUtils.showToast(R.string.loginfair);
    }
}
