/*
 * Continues publishing after the image upload: a successful upload passes its url to
 * publishSubject. A failure dismisses the progress dialog and shows an upload error toast, leaving
 * the user on the screen.
 */
package com.mia.miababy.module.sns.actcute.publish;

import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.utils.AppUtils;

final class ActcutePublishUploadCallback implements PicUploadApi.UploadCallback {
    final ActcutePublishActivity activity;

    ActcutePublishUploadCallback(ActcutePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadResult(String url, boolean flag) {
        if (flag) {
            ActcutePublishActivity.publishSubject(this.activity, url);
            return;
        }
        this.activity.progressDialog.dismiss();
        AppUtils.showToast(R.string.sns_actcute_publish_upload_image_error);
    }
}
