/*
 * Handles the response to the post request. onStart closes the progress dialog. On success, when
 * the response carries subject info, the new subject's detail page opens through
 * openSubjectDetailWithShare with true, and the publish screen finishes in every success case.
 */
package com.mia.miababy.module.sns.actcute.publish;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.utils.ActivityLauncher;

final class PublishResultCallback extends ApiCallbacks.ResponseCallback {
    final ActcutePublishActivity activity;

    PublishResultCallback(ActcutePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        PostSubject postSubject = (PostSubject) dto;
        if (!(postSubject.content == null || postSubject.content.subject_info == null)) {
            ActivityLauncher.openSubjectDetailWithShare(this.activity, postSubject.content.subject_info.getId(), true);
        }
        this.activity.finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.progressDialog.dismiss();
    }
}
