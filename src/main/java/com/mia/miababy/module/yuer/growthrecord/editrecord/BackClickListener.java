/*
 * Sends the title bar's back button to confirmExit, so it behaves the same as the hardware back
 * key.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    BackClickListener(YuerGrowthAddRecordInfoActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmExit();
    }
}
