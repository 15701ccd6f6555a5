/*
 * Opens a page when the order list screen's header button is tapped, picking one of the activity's
 * two page URLs.
 */
package com.mia.miababy.module.plus.order;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class FunsOrderHeaderClickListener implements View.OnClickListener {
    final PlusFunsOrderListActivity activity;

    FunsOrderHeaderClickListener(PlusFunsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The URL is read at tap time: a null or empty rewardId opens pageUrl, and any other value
        // opens alternatePageUrl.
        ActivityLauncher.openUrl(activity, TextUtils.isEmpty(activity.rewardId)?activity.pageUrl:activity.alternatePageUrl);
    }
}
