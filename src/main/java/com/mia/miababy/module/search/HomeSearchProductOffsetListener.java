/*
 * App bar offset listener for the home search product activity whose callback ignores every offset
 * change.
 */
package com.mia.miababy.module.search;

import android.support.design.widget.AppBarLayout;

final class HomeSearchProductOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final HomeSearchProductActivity activity;

    HomeSearchProductOffsetListener(HomeSearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    }

}
