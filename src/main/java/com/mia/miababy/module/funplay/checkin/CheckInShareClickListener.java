package com.mia.miababy.module.funplay.checkin;

import com.mia.miababy.uiwidget.ShareDialog;

/**
 * Hands the share picker's choice to the check-in page's share events.
 */
final class CheckInShareClickListener implements ShareDialog.OnShareClickListener {
    final CheckInActivity activity;

    CheckInShareClickListener(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareToWechatClick() {
        activity.onEventShareToWechat();
    }

    @Override
    public void onShareToMomentsClick() {
        activity.onEventShareToMoments();
    }

    @Override
    public void onShareToWeiboClick() {
        activity.onEventShareToWeibo();
    }

    @Override
    public void onShareToQQClick() {
        activity.onEventShareToQQ();
    }
}
