package com.mia.miababy.module.setting;

import android.view.View;

import com.mia.miababy.api.HomeApi;
import com.mia.miababy.dto.VersionInfo;

final class UpdateClickListener implements View.OnClickListener {

    final VersionUpdateActivity activity;

    UpdateClickListener(VersionUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateButton.setClickable(false);
        HomeApi.getHostWithParams("/index/upgradeVersion/", VersionInfo.class, new VersionCheckCallback(this));
    }
}
