package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

/**
 * The header share button opens the share dialog.
 */
final class SpuListShareClickListener implements View.OnClickListener {
    final KidClothesSpuListActivity activity;

    SpuListShareClickListener(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KidClothesSpuListActivity.showShareDialog(this.activity);
    }
}
