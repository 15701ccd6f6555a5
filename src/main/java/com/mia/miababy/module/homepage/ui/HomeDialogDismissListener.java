/*
 * Dialog button handler that hides the home activity's red-rain container, whichever button was
 * pressed.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.DialogInterface;
import android.view.View;

final class HomeDialogDismissListener implements DialogInterface.OnClickListener{

    final HomeActivity activity;
    HomeDialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Does nothing when the container was never created.
        if (activity.redRainContainer != null) {
            activity.redRainContainer.setVisibility(View.GONE);
        }
    }
}
