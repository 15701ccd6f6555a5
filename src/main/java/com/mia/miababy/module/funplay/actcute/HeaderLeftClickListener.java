package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/** The tag page's back button closes it. */
final class HeaderLeftClickListener implements View.OnClickListener {
    final PublishMengTagActivity activity;

    HeaderLeftClickListener(PublishMengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
