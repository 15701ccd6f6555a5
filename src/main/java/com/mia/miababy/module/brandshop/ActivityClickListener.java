/*
 * Forwards a click on the view it is attached to into the static BrandShopListActivity.share,
 * passing the activity it holds.
 */
package com.mia.miababy.module.brandshop;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

    final BrandShopListActivity activity;

    ActivityClickListener(BrandShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BrandShopListActivity.share(this.activity);
    }
}
