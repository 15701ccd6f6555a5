/*
 * Handles the subject publish request. onStart clears the submitting flag and hides the progress
 * indicator. On success, a returned subject id is posted on the default EventBus, paired with the
 * activity's item id. Then a success toast is shown and message 0 is sent to the activity's
 * handler after 2000 ms.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class PublishSubjectCallback extends ResponseCallback {
    final PublishReputationActivity activity;

    PublishSubjectCallback(PublishReputationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.submitting = false;
        this.activity.dismissProgressLoading();
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        PostSubject result = (PostSubject) dto;
        MYSubject subjectInfo = result.content.subject_info;
        if(subjectInfo != null) {
            EventBus.getDefault().post(new TypeHolders.StringPair(this.activity.itemId, subjectInfo.getId()));
        }
        // The toast and the delayed message run whether or not subject info came back.
        AppUtils.showToast(R.string.sns_reputation_success);
        this.activity.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
