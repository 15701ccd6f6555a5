/*
 * Opens the second-kill screen when clicked. It takes its context from the view that owns the
 * adapter, because the listener itself holds no context.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class SecondKillActionClickListener implements View.OnClickListener {
    final KidClothesSecondKillView.SecondKillAdapter adapter;

    SecondKillActionClickListener(KidClothesSecondKillView.SecondKillAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openKidClothesSecondKill(this.adapter.secondKillView.getContext());
    }
}
