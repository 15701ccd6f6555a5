/*
 * On each global layout, while the container's button scroll view is shown, copies its scroll
 * position to relationView's buttons so that both rows stay scrolled alike. It does nothing when
 * the view is hidden or relationView is absent.
 */
package com.mia.miababy.module.category;

import android.view.ViewTreeObserver;

final class CommonPropertyScrollListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final CategoryCommonPropertyView view;

    CommonPropertyScrollListener(CategoryCommonPropertyView categoryCommonPropertyView) {
        this.view = categoryCommonPropertyView;
    }

    @Override
    public final void onGlobalLayout() {
        if (!this.view.buttonScrollView.isShown()){
            return;
        }
        if (this.view.relationView != null) {
            this.view.relationView.scrollButtonsTo(this.view.buttonScrollView.getScrollX(), this.view.buttonScrollView.getScrollY());
        }
    }
}
