/*
 * Click listener for the timeline's back button; it finishes the BabyLifeActivity it was created
 * with.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final BabyLifeActivity activity;

    BackClickListener(BabyLifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
