package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/** The tag page's back button: leaves without a tag, as the back key does. */
final class MengTagBackClickListener implements View.OnClickListener {
    final MengTagActivity activity;

    MengTagBackClickListener(MengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
