/*
 * Finishes a Weibo share after authorization: on success it shares the activity's shareInfo, and
 * on success, failure or cancel it restarts the reward ticker that onShareToWeiboClick paused.
 */
package com.mia.miababy.module.funplay.shake;

import com.mia.miababy.api.WeiboShare;

final class ShareCallback extends WeiboShare.WeiboAuthEmptyListener {
    final ShakeActivity activity;

    ShareCallback(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthSuccess() {
        WeiboShare.shareInfo(this.activity, this.activity.shareInfo);
        // startFlipping begins again from the first reward rather than resuming where it stopped.
        this.activity.rewardView.startFlipping();
    }

    @Override
    public final void onAuthFailure() {
        this.onAuthCancel();
    }

    @Override
    public final void onAuthCancel() {
        this.activity.rewardView.startFlipping();
    }
}
