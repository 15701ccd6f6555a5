/*
 * When an icon animation ends, it hides the animated icon and tells the activity's reputation
 * fragment to remove its selected record. Start and repeat callbacks do nothing.
 */
package com.mia.miababy.module.sns.cchappy;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.drawee.view.SimpleDraweeView;

final class IconAnimationListener implements Animation.AnimationListener {
    final SimpleDraweeView iconView;
    final ClearHappyActivity activity;

    IconAnimationListener(ClearHappyActivity activity, SimpleDraweeView simpleDraweeView) {
        this.activity = activity;
        this.iconView = simpleDraweeView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.iconView.setVisibility(View.GONE);
        // reputationFragment must be set when the animation ends; a null field throws here after
        // the icon is already hidden.
        this.activity.reputationFragment.removeSelectedRecord();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
