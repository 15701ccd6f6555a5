/*
 * Click handler for the promotion total view that opens the shopping cart, launched with the
 * view's own context.
 */
package com.mia.miababy.module.product.list;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class PromotionClickListener implements View.OnClickListener {
    final PromotionTotalView view;

    PromotionClickListener(PromotionTotalView view) {
        this.view = view;
    }

    @Override public final void onClick(View widget) {
        ActivityLauncher.openCart(this.view.getContext());
    }
}
