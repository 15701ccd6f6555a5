package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/** The tag page's done button: hands the typed price and description back. */
final class MengTagDoneClickListener implements View.OnClickListener {
    final MengTagActivity activity;

    MengTagDoneClickListener(MengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MengTagActivity.finishWithTag(activity, activity.price, activity.description);
    }
}
