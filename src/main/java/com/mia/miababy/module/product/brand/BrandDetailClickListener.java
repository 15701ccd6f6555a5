/*
 * Forwards each click, together with the clicked view, to BrandDetailActivity.onFavoriteClick for
 * the owning activity.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

final class BrandDetailClickListener implements View.OnClickListener {
    final BrandDetailActivity activity;

    BrandDetailClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BrandDetailActivity.onFavoriteClick(activity, v);
    }
}
