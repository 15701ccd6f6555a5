/*
 * Swaps the image view's picture to the given drawable resource at the moment an animation starts,
 * so the new image is shown for the whole animation.
 */
package com.mia.miababy.module.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

final class ImageResourceAnimatorListener extends AnimatorListenerAdapter {

    final ImageView imageView;
    final int resId;

    ImageResourceAnimatorListener(ImageView view, int resId) {
        this.imageView = view;
        this.resId = resId;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.imageView.setImageResource(this.resId);
    }

}
