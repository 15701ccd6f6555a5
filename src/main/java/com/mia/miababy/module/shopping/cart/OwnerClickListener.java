package com.mia.miababy.module.shopping.cart;

import android.view.View;

/**
 * Forwards any click on the attached view to the owning promotion view, which scrolls itself into
 * place.
 */
final class OwnerClickListener implements View.OnClickListener {
    final CartPromotionView2 owner;

    OwnerClickListener(CartPromotionView2 cartPromotionView2) {
        this.owner = cartPromotionView2;
    }

    @Override
    public final void onClick(View view) {
        this.owner.scrollToPromotionView();
    }
}
