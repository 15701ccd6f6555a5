package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/** The act-cute page's back button closes it. */
final class DetailBackClickListener implements View.OnClickListener {
    final ActCuteDetailActivity activity;

    DetailBackClickListener(ActCuteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
