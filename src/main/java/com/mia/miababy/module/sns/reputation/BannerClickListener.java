/*
 * Click handler for the banner view. It reads a URL from the clicked view's tag and opens it
 * through ActivityLauncher in the activity.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class BannerClickListener implements View.OnClickListener {
    final NewPublishReputationActivity activity;

    BannerClickListener(NewPublishReputationActivity newPublishReputationActivity) {
        this.activity = newPublishReputationActivity;
    }

    @Override
    public final void onClick(View v) {
        String url = String.valueOf(v.getTag());
        // String.valueOf turns a null tag into the text "null", so that literal is rejected along
        // with the empty string. Either case does nothing.
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            ActivityLauncher.openUrl(this.activity, url);
        }
    }
}
