/*
 * Opens the hot recipes screen with its default arguments when the general index title row is
 * clicked, using the adapter's context.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class IndexTitleClickListener implements View.OnClickListener {

    final CanEatIndexAdapter adapter;

    IndexTitleClickListener(CanEatIndexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openHotRecipesDefault(this.adapter.context);
    }
}
