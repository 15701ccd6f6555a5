/*
 * Touch listener that hides the search view's keyboard on every touch and returns false, so the
 * touched view still handles the event normally.
 */
package com.mia.miababy.module.search;

import android.view.MotionEvent;
import android.view.View;

final class ProductListTouchListener implements View.OnTouchListener {
    final SearchActivityProductListActivity activity;

    ProductListTouchListener(SearchActivityProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.searchView.hideKeyboard();
        return false;
    }
}
