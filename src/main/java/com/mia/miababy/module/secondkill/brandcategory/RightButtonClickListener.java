/*
 * Opens the activity's more menu, anchored under the header's right button, when that button is
 * clicked.
 */
package com.mia.miababy.module.secondkill.brandcategory;

import android.view.View;

final class RightButtonClickListener implements View.OnClickListener {
    final SecondKillBrandCategoryDetailActivity activity;

    RightButtonClickListener(SecondKillBrandCategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.moreMenu.show(this.activity.header.getRightButton());
    }
}
