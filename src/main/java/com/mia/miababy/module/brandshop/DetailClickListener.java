/*
 * Forwards every click on the view it is attached to to BrandShopDetailActivity.onDetailClick for
 * the owning activity; it keeps no state.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    final BrandShopDetailActivity activity;

    DetailClickListener(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BrandShopDetailActivity.onDetailClick(this.activity);
    }
}
