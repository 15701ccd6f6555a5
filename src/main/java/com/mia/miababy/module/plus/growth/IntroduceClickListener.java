/*
 * Opens the introduction URL that GrowthValueCallback stored in filterKey; the header button that
 * triggers it is hidden when that URL is empty.
 */
package com.mia.miababy.module.plus.growth;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class IntroduceClickListener implements View.OnClickListener {
    final PlusGrowthValueListActivity activity;
    IntroduceClickListener(PlusGrowthValueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUrl(this.activity, this.activity.filterKey);

    }
}
