package com.mia.miababy.module.sns.old;

import android.view.View;

/**
 * The experts' list header's back button.
 */
final class DoozersBackListener implements View.OnClickListener {
    final DoozersListActivity activity;

    DoozersBackListener(DoozersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
