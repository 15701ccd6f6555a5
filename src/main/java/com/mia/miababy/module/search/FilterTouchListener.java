/*
 * Hides the search view's soft keyboard in the filter activity whenever a touch reaches the view
 * this listener is set on.
 */
package com.mia.miababy.module.search;

import android.view.MotionEvent;
import android.view.View;

final class FilterTouchListener implements View.OnTouchListener {
    final ProductSearchFilterActivity activity;

    FilterTouchListener(ProductSearchFilterActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.searchView.hideKeyboard();
        // Returning false leaves the event unconsumed, so the touched view still scrolls or
        // handles clicks as usual.
        return false;
    }
}
