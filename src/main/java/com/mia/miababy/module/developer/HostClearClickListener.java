/*
 * Cancel-button handler for the custom host screen: clears the static host to an empty string,
 * confirms with a toast and closes the screen.
 */
package com.mia.miababy.module.developer;

import android.view.View;

import com.mia.miababy.utils.AppUtils;

final class HostClearClickListener implements View.OnClickListener {
    final DeveloperActivityDIYHostActivity activity;

    HostClearClickListener(DeveloperActivityDIYHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DeveloperActivityDIYHostActivity.host = "";
        AppUtils.showToast("清除自定义host成功");
        activity.finish();
    }
}
