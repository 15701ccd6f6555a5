/*
 * Click handler that opens the activity's shareText as a URL through ActivityLauncher. It reads
 * the field at click time, so later changes to it apply.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class CopyCodeClickListener implements View.OnClickListener {
    final RedBagActivity activity;

    CopyCodeClickListener(RedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openUrl(activity, activity.shareText);
    }
}
