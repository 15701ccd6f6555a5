package com.mia.miababy.module.setting;

import android.view.View;

import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ChannelUtils;

final class IconClickListener implements View.OnClickListener {

    final VersionUpdateActivity activity;

    IconClickListener(final VersionUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        long tapTime = System.currentTimeMillis();
        if(tapTime - this.activity.lastTapTime > 4000) {
            this.activity.tapCount = 1;
        } else {
            this.activity.tapCount += 1;
        }

        this.activity.lastTapTime = tapTime;

        if (this.activity.tapCount >= 3) {
            this.activity.tapCount = 0;
            AppUtils.showToast(ChannelUtils.getChannel(this.activity));
        }
    }

}
