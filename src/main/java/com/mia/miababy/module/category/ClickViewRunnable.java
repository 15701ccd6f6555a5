/*
 * Runs a deferred click, passing the stored view to the container's relationView onClick as if it
 * had been clicked there.
 */
package com.mia.miababy.module.category;

import android.view.View;

final class ClickViewRunnable implements Runnable {
    final CategoryCommonPropertyView container;
    final View view;

    ClickViewRunnable(CategoryCommonPropertyView categoryCommonPropertyView, View view) {
        this.container = categoryCommonPropertyView;
        this.view = view;
    }

    @Override
    public final void run() {
        this.container.relationView.onClick(this.view);
    }
}
