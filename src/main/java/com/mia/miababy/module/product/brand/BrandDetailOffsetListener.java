/*
 * On every vertical offset change of the app bar, asks the activity to update its title alpha; the
 * offset values themselves are not passed on.
 */
package com.mia.miababy.module.product.brand;

import android.support.design.widget.AppBarLayout;

final class BrandDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final BrandDetailActivity activity;

    BrandDetailOffsetListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.activity.updateTitleAlpha();

    }
}
