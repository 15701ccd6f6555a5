/*
 * Once an animation ends, hides the room's red bag alert with INVISIBLE, so it keeps its layout
 * space, and then asks RoomActivity to show the red bag view.
 */
package com.mia.miababy.module.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimationEndListener extends AnimatorListenerAdapter {

    final RoomActivity activity;

    AnimationEndListener(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.redBagAlert.setVisibility(View.INVISIBLE);
        RoomActivity.showRedBagView(this.activity);
    }

}
