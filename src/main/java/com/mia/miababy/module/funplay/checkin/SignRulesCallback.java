package com.mia.miababy.module.funplay.checkin;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.SignRules;

/**
 * The check-in rules (/operation/userSignedRules/), shown in a dialog; the rules button works
 * again once the answer is in.
 */
final class SignRulesCallback extends ApiCallbacks.ResponseCallback<SignRules> {
    final CheckInActivity activity;

    SignRulesCallback(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        activity.rulesButton.setEnabled(true);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        CheckInActivity.showSignRules(activity, ((SignRules) dto).content);
    }
}
