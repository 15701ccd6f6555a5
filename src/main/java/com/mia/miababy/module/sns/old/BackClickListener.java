package com.mia.miababy.module.sns.old;

import android.app.Activity;
import android.view.View;

/**
 * A page header's back button: the page closes.
 */
final class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
