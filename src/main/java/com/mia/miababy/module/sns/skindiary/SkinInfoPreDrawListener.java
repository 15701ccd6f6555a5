/*
 * One-shot pre-draw hook: just before the next frame, once sizes are known, it runs the view's
 * score layout, then unregisters itself so it never runs again.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.ViewTreeObserver;

final class SkinInfoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SkinDiarySkinInfoDescView view;

    SkinInfoPreDrawListener(SkinDiarySkinInfoDescView view) {
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        SkinDiarySkinInfoDescView.layoutScoreView(view);
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the pending frame draw.
        return true;
    }
}
