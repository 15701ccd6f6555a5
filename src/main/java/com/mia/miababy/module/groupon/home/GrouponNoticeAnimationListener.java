/*
 * Consumes the notice queue of a GrouponNoticeView: when an animation it listens to ends, the view
 * is hidden and the first pending notice is removed.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.view.animation.Animation;

final class GrouponNoticeAnimationListener implements Animation.AnimationListener {
    final GrouponNoticeView noticeView;

    GrouponNoticeAnimationListener(GrouponNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        noticeView.setVisibility(View.GONE);
        // The emptiness check keeps remove(0) from throwing on an empty list.
        if (!noticeView.notices.isEmpty()) {
            noticeView.notices.remove(0);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
