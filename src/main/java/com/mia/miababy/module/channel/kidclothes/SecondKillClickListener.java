/*
 * Click handler that passes the activity it was built with to the list activity's static
 * showShareDialog.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

final class SecondKillClickListener implements View.OnClickListener {
    final KidClothesSecondKillListActivity activity;

    SecondKillClickListener(KidClothesSecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KidClothesSecondKillListActivity.showShareDialog(this.activity);
    }
}
