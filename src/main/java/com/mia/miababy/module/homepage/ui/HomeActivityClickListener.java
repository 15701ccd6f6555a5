/*
 * Click handler that forwards every click on its view to the home activity's goToPlusOrLogin,
 * whichever view was clicked.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

final class HomeActivityClickListener implements View.OnClickListener {
    final HomeActivity activity;
    HomeActivityClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.goToPlusOrLogin();
    }
}
