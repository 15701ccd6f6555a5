/*
 * Handles the response to posting a subject. When subject info is present it posts a StringPair of
 * the activity's trialId and the new subject id on the default EventBus. It then shows the success
 * toast and schedules message 0 on the activity's handler.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

/**
 * Post-subject response handler. Errors go to the base handling and alerts are ignored; only a
 * data response finishes the activity.
 */
final class PostSubjectCallback extends ApiCallbacks.ResponseCallback {
    final NewPublishReputationActivity activity;

    PostSubjectCallback(NewPublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        MYSubject subject = ((PostSubject) dto).content.subject_info;
        // Without subject info no event is posted, but the toast and the delayed message still
        // follow.
        if (subject != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TypeHolders.StringPair(this.activity.trialId, subject.getId()));
        }
        AppUtils.showToast(R.string.sns_reputation_success);
        // Sent 2000 ms later, so the toast shows first. An empty message carries what 0 and arg1
        // 0.
        this.activity.handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
    }

    @Override
    public final void onStart() {
        // The submitting flag is reset and the progress loading closed before the base start
        // handling runs.
        NewPublishReputationActivity.resetSubmitting(this.activity);
        this.activity.dismissProgressLoading();
        super.onStart();
    }
}
