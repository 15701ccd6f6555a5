/*
 * Opens the hot recipes screen from the personalised index title row. It passes the adapter's
 * context and its share title and content as they stand at click time, plus the fixed value 1.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class CustomTitleClickListener implements View.OnClickListener {

    final CanEatCustomIndexAdapter adapter;

    CustomTitleClickListener(CanEatCustomIndexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openHotRecipes(this.adapter.context, this.adapter.shareTitle, this.adapter.shareContent, 1);
    }
}
