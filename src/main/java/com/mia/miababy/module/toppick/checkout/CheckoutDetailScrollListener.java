/*
 * Forwards each scroll delta of a RecyclerView to FactoryCheckoutDetailActivity so the activity
 * can update its title bar; the scroll-state hook only hands the event to the base class.
 */
package com.mia.miababy.module.toppick.checkout;

import android.support.v7.widget.RecyclerView;

final class CheckoutDetailScrollListener extends RecyclerView.OnScrollListener {

    final FactoryCheckoutDetailActivity activity;

    CheckoutDetailScrollListener(FactoryCheckoutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.activity.updateTitleBarOnScroll(dy);
        super.onScrolled(recyclerView, dx, dy);
    }
}
