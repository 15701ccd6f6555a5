package com.mia.miababy.module.setting;

import android.view.View;

final class VersionUpdateBackListener implements View.OnClickListener {

    final VersionUpdateActivity activity;

    VersionUpdateBackListener(final VersionUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
