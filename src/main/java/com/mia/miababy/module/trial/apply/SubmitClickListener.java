package com.mia.miababy.module.trial.apply;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.utils.AppUtils;

/**
 * Submits the trial application when an address is set. Otherwise it shows a toast asking for an
 * address first. While submitting is true, further taps are ignored.
 */
final class SubmitClickListener implements View.OnClickListener {

    final TrialApplyForProbationActivity activity;

    SubmitClickListener(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.address == null) {
            AppUtils.showToast(R.string.shopping_checkout_input_address_firstly);
        } else {
            // The flag is set before the request starts, and ApplySubmitCallback clears it.
            if (!this.activity.submitting) {
                this.activity.showProgressLoading();
                this.activity.submitting = true;
                TrialApi.applyTrial(this.activity.trialItem.id, this.activity.address.id, new ApplySubmitCallback(activity));
            }
        }
    }
}
