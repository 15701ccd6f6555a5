/*
 * Click handler that finishes the activity held by the Camera2 controller whenever its view is
 * tapped.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final Camera2ViewControler controller;

    FinishClickListener(Camera2ViewControler controler) {
        controller = controler;
    }

    @Override
    public final void onClick(View v) {
        controller.activity.finish();
    }
}
