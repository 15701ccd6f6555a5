/*
 * ShareListener for the card's user info view that starts the card's download step when a share is
 * requested.
 */
package com.mia.miababy.module.sns.home;

final class GroupCardUserInfoCallback implements MYGroupCardUserInfoView.ShareListener {

    final MYGroupCardItemView view;

    GroupCardUserInfoCallback(MYGroupCardItemView view) {
        this.view = view;
    }

    @Override
    public final void onShare() {
        this.view.startDownload();
    }
}
