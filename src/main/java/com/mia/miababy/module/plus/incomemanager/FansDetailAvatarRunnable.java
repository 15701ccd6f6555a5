/*
 * Sets the margins of the activity's tab strip through TabLayoutUtils when run, passing 60 for
 * both and reading tabLayout only at run time.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.mia.miababy.utils.TabLayoutUtils;

final class FansDetailAvatarRunnable implements Runnable {
    final MiaFansDetailActivity activity;

    FansDetailAvatarRunnable(final MiaFansDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TabLayoutUtils.setTabStripMargins(this.activity.tabLayout, 60, 60);
    }
}
