/*
 * Opens the URL that PlusManagerCallback stored in selectedTabName. The button that uses this is
 * hidden when that URL is empty.
 */
package com.mia.miababy.module.plus.user;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class UserPageClickListener implements View.OnClickListener {
    final MyUserActivity activity;

    UserPageClickListener(MyUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(this.activity, this.activity.selectedTabName);
    }
}
