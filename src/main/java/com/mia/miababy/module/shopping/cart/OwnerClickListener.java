package com.mia.miababy.module.shopping.cart;

import android.view.View;

/**
 * Forwards a click on the change button to the owning promotion view, which opens its promotion
 * chooser.
 */
final class OwnerClickListener implements View.OnClickListener {
    final CartPromotionView2 owner;

    OwnerClickListener(CartPromotionView2 cartPromotionView2) {
        this.owner = cartPromotionView2;
    }

    @Override
    public final void onClick(View view) {
        this.owner.showChangePromotionDialog();
    }
}
