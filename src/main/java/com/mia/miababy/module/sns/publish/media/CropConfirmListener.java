/*
 * Click handler for the crop screen's save button: it makes the button unclickable, runs
 * MYCropActivity.saveAndFinish, then makes it clickable again.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;

final class CropConfirmListener implements View.OnClickListener {

    final MYCropActivity activity;

    CropConfirmListener(MYCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both toggles happen inside this one UI-thread callback, so the button is unclickable
        // only while saveAndFinish runs.
        this.activity.saveButton.setClickable(false);
        MYCropActivity.saveAndFinish(this.activity);
        this.activity.saveButton.setClickable(true);
    }
}
