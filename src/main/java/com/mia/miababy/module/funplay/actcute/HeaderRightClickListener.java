package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/** The tag page's done button goes on to publishing. */
final class HeaderRightClickListener implements View.OnClickListener {
    final PublishMengTagActivity activity;

    HeaderRightClickListener(PublishMengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishMengTagActivity.goToPublish(activity);
    }
}
