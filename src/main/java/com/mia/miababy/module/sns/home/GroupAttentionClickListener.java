/*
 * Click handler for the attention header that opens a fixed in-app URL using the header view's
 * context.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class GroupAttentionClickListener implements View.OnClickListener {

    final MYGroupAttentionHeaderView headerView;

    GroupAttentionClickListener(MYGroupAttentionHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(headerView.getContext(), "exampleapp://group_talnets");
    }

}
