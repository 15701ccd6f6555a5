package com.mia.miababy.module.secondkill.list;

import android.view.View;

/**
 * Opens the share/rules menu under the header's right button.
 */
final class RightButtonClickListener implements View.OnClickListener {
    final SecondKillListActivity activity;

    RightButtonClickListener(SecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.countdownTimer.show(activity.header.getRightButton());
    }
}
