package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

/**
 * The retry button reloads the list through a synthetic accessor on the activity.
 */
final class SpuListRetryListener implements View.OnClickListener {
    final KidClothesSpuListActivity activity;

    SpuListRetryListener(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KidClothesSpuListActivity.access$10100(this.activity);
    }
}
