/*
 * Handles the final koubei submit. On start it closes the progress loading and resets the
 * submitting flag. On data it shows the success toast and sends message 0 to the activity's
 * handler after 2000 ms. Errors and alerts get only the base handling.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class SubmitCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final NewPublishReputationActivity activity;

    SubmitCallback(NewPublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        super.onData(dto);
        AppUtils.showToast(R.string.sns_reputation_success);
        this.activity.handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
        NewPublishReputationActivity.resetSubmitting(this.activity);
    }
}
