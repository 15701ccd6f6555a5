/*
 * Handles the preview's save/confirm button. In selection mode with a non-empty path, it returns
 * RESULT_OK with the path and action 0. Otherwise it finishes without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package com.mia.miababy.module.personal.certify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class ConfirmClickListener  implements View.OnClickListener {
    final CertificatePhotoActivity activity;

    ConfirmClickListener(CertificatePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.usePhoto) {
            if (TextUtils.isEmpty(activity.photoPath)) {
                activity.finish();
                return;
            }
            Intent okintent = new Intent();
            okintent.putExtra("out.photo.path",activity.photoPath);
            okintent.putExtra("out.action",0);
            activity.setResult(Activity.RESULT_OK, okintent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
