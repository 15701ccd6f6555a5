/*
 * Handles the preview's discard button. It returns RESULT_OK with action 1, which CertifyActivity
 * treats as a retake and answers by reopening the camera for the same side.
 */
package com.mia.miababy.module.personal.certify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DiscardClickListener implements View.OnClickListener {
    final CertificatePhotoActivity activity;

    DiscardClickListener(CertificatePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent discardIntent = new Intent();
        discardIntent.putExtra("out.action", 1);
        activity.setResult(Activity.RESULT_OK, discardIntent);
        activity.finish();
    }
}
