/*
 * One-shot pre-draw hook that stores the measured widths of the progress bar and the T score label
 * into the view, unregisters itself, then positions the score views.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.ViewTreeObserver;

final class SkinTUPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SkinDiarySkinTUView view;

    SkinTUPreDrawListener(SkinDiarySkinTUView view) {
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        // Widths are only known after layout, which is why this waits for the pre-draw pass
        // instead of reading them earlier.
        view.progressWidth = view.mProgressView.getWidth();
        view.labelWidth = view.mTScoreView.getWidth();
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        SkinDiarySkinTUView.layoutScoreViews(view);
        return true;
    }
}
