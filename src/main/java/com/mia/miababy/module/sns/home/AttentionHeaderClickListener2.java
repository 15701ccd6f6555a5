/*
 * Click handler for the attention header that opens a fixed in-app scheme URL through
 * ActivityLauncher, using the header view's own context.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class AttentionHeaderClickListener2 implements View.OnClickListener {

    final MYGroupAttentionHeaderView view;

    AttentionHeaderClickListener2(MYGroupAttentionHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUrl(this.view.getContext(), "miyabaobei://group_talnets");
    }
}
