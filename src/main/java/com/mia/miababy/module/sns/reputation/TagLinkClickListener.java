/*
 * Opens the link stored as the clicked view's tag. String.valueOf turns a missing tag into "null",
 * which the check skips along with an empty tag, so a view without a tag does nothing.
 */
package com.mia.miababy.module.sns.reputation;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class TagLinkClickListener implements View.OnClickListener {
    final PublishReputationActivity activity;

    TagLinkClickListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String tag = String.valueOf(view.getTag());
        if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
            ActivityLauncher.openUrl(this.activity, tag);
        }

    }
}
