/*
 * Forwards each click on the red-rain entry view to the home activity's red-rain click handling.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

/**
 * 红包雨入口点击
 */
final class HomeRedRainViewClickListener implements View.OnClickListener {
    final HomeActivity activity;
    HomeRedRainViewClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handlerRedRainClickEvent();
    }
}
