/*
 * Opens the fragment's customer-service url after logging the plus-member click event; nothing
 * happens while that url is empty or null.
 */
package com.mia.miababy.module.homepage.ui;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class MyMiaPlusClickListener implements View.OnClickListener {
    final MyMiaFragment fragment;

    MyMiaPlusClickListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // TextUtils.isEmpty treats null and "" alike, so the tracking event fires only when a page
        // will actually open.
        if (!TextUtils.isEmpty(fragment.customServiceUrl)) {
            EventTracker.onEventPlusManagerMemberClick(6);
            ActivityLauncher.openUrl(fragment.getContext(), fragment.customServiceUrl);
        }
    }
}
