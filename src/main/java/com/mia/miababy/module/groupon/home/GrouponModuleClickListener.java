/*
 * Opens the URL stored as the clicked view's tag through ActivityLauncher. The tag must be a
 * String or null, or the cast throws.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class GrouponModuleClickListener implements View.OnClickListener {
    final GrouponModuleView view;

    GrouponModuleClickListener(GrouponModuleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        ActivityLauncher.openUrl(v.getContext(), tag);
    }
}
