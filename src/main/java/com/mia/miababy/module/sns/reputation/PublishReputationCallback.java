/*
 * Handles the reputation publish request. In onStart, the activity's submitting flag is cleared
 * and the progress indicator is dismissed. On success, issue info in the response opens the
 * success dialog. Otherwise a success toast is shown and message 0 is sent to the activity's
 * handler after 2000 ms.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputatonPubDTO;
import com.mia.miababy.utils.AppUtils;

final class PublishReputationCallback extends ResponseCallback {
    final PublishReputationActivity activity;

    PublishReputationCallback(PublishReputationActivity activity) {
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
        ReputatonPubDTO result = (ReputatonPubDTO) dto;
        if (result != null) {
            if (result.content != null) {
                if (result.content.issue_info != null) {
                    this.activity.showPublishSuccessDialog(result.content.issue_info);
                    return;
                }
            }
        }
        AppUtils.showToast(R.string.sns_reputation_success);
        this.activity.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
