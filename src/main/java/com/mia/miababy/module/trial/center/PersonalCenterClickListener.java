/*
 * Click handler for the title bar's second right button. A signed-out user goes to the login
 * screen, and a signed-in user goes to their own trial list.
 */
package com.mia.miababy.module.trial.center;

import android.view.View;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

final class PersonalCenterClickListener implements View.OnClickListener {

    final TrialCenterActivity activity;

    PersonalCenterClickListener(TrialCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.activity);
            return;
        }

        ActivityLauncher.openMyTrial(this.activity);
    }
}
