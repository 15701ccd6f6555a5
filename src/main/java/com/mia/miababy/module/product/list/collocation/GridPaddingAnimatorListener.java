package com.mia.miababy.module.product.list.collocation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends the grid's open or fold animation: once folded, the grid goes back to its short list.
 */
final class GridPaddingAnimatorListener extends AnimatorListenerAdapter {

    private final BoutiqueFragment fragment;
    private final boolean expand;

    GridPaddingAnimatorListener(BoutiqueFragment fragment, boolean expand) {
        this.fragment = fragment;
        this.expand = expand;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!expand) {
            fragment.gridAdapter.setData(fragment.topItems);
        }
    }
}
