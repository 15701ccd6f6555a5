/*
 * Save-button handler for the custom host screen: copies the trimmed input into the static host
 * field, confirms with a toast and closes the screen. Blank input leaves host as an empty string,
 * the same value the clear handler sets.
 */
package com.mia.miababy.module.developer;

import android.view.View;

import com.mia.miababy.utils.AppUtils;

final class HostSaveClickListener implements View.OnClickListener {

    final DeveloperActivityDIYHostActivity activity;

    HostSaveClickListener(DeveloperActivityDIYHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DeveloperActivityDIYHostActivity.host = activity.hostEditText.getText().toString().trim();
        AppUtils.showToast("设置自定义host成功");
        activity.finish();
    }
}
