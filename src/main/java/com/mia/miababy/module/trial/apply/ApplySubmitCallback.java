/*
 * Handles the trial application submit request. On success it posts a TextHolder with the trial
 * item id on the default EventBus, opens the completion screen, and finishes the application
 * screen. In onStart it hides the progress indicator and clears the activity's submitting flag.
 */
package com.mia.miababy.module.trial.apply;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class ApplySubmitCallback extends ApiCallbacks.ResponseCallback {

    final TrialApplyForProbationActivity activity;

    ApplySubmitCallback(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // Subscribers to TextHolder events receive the id of the trial just applied for.
        EventBus.getDefault().post(new TypeHolders.TextHolder(this.activity.trialItem.id));
        ActivityLauncher.openTrialCompleteApplication(this.activity);
        this.activity.finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
        this.activity.submitting = false;
    }
}
