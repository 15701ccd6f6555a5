package com.mia.miababy.module.setting;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final VersionUpdateActivity activity;

    BackClickListener(final VersionUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
