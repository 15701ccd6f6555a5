package com.mia.miababy.module.search;

import android.animation.Animator;

/**
 * Once the key menu has slid in or out, the scroll accumulator starts again from 0.
 */
final class CategorySearchMiYaAnimatorListener implements Animator.AnimatorListener {
    final CategorySearchMiYaFragment fragment;

    CategorySearchMiYaAnimatorListener(CategorySearchMiYaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fragment.scrollOffset = 0;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
