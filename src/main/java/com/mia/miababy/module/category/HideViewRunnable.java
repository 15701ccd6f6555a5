/*
 * Hides the shadow layout when run, unless the hide animation has already started, in which case
 * visibility is left unchanged.
 */
package com.mia.miababy.module.category;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final CategoryCommonPropertyView view;

    HideViewRunnable(CategoryCommonPropertyView categoryCommonPropertyView) {
        this.view = categoryCommonPropertyView;
    }

    @Override
    public final void run() {
        if (!this.view.hideAnimation.hasStarted()) {
            this.view.shadowLayout.setVisibility(View.GONE);
        }
    }
}
