/*
 * Click handler on the user info view that forwards the click to the view's ShareListener and does
 * nothing when none is set.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

final class GroupCardFollowClickListener implements View.OnClickListener {

    final MYGroupCardUserInfoView view;

    GroupCardFollowClickListener(MYGroupCardUserInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if(null != this.view.shareListener) {
            this.view.shareListener.onShare();
        }
    }
}
