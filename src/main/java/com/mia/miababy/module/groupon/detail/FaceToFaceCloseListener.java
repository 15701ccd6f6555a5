/*
 * Closes the face-to-face dialog when its close control is tapped, which also recycles that
 * dialog's QR bitmap.
 */
package com.mia.miababy.module.groupon.detail;

import android.view.View;

final class FaceToFaceCloseListener implements View.OnClickListener {
    final FaceToFaceDialog dialog;

    FaceToFaceCloseListener(FaceToFaceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
