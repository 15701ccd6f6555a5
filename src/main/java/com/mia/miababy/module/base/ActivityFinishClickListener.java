/*
 * Click handler that finishes the BaseActivity it was built with; the clicked view is ignored, so
 * any view wired to it closes that activity.
 */
package com.mia.miababy.module.base;

import android.view.View;

public final class ActivityFinishClickListener implements View.OnClickListener {

    final BaseActivity activity;

    public ActivityFinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
