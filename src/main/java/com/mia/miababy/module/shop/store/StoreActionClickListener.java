/*
 * Click handler that sends every click, whichever view it came from, to the owning product
 * adapter's requestReset.
 */
package com.mia.miababy.module.shop.store;

import android.view.View;

final class StoreActionClickListener implements View.OnClickListener {

    final StoreProductAdapter owner;

    StoreActionClickListener(StoreProductAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.requestReset();
    }
}
