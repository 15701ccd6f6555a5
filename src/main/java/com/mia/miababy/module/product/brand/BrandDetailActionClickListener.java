/*
 * Forwards each click to BrandDetailActivity.showShareDialog for the owning activity and ignores
 * the clicked view.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

final class BrandDetailActionClickListener implements View.OnClickListener {
    final BrandDetailActivity activity;

    BrandDetailActionClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BrandDetailActivity.showShareDialog(activity);
    }
}
