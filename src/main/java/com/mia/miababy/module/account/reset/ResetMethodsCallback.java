/*
 * Turns the reset-method lookup for the typed account into the next screen. If the account equals
 * the mobile on file, it opens code entry with no email; if it equals the email, it opens code
 * entry with that email; otherwise it lists the available methods.
 */
package com.mia.miababy.module.account.reset;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ResetPasswordMethod;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class ResetMethodsCallback extends ApiCallbacks.ResponseCallback<ResetPasswordMethod> {
    final ResetPasswordActivity activity;

    ResetMethodsCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        // A null reply or null content changes nothing; the progress indicator is already handled
        // in onStart.
        if (dto == null)
            return;

        ResetMethods resetMethods = ((ResetPasswordMethod) dto).content;
        if (resetMethods != null) {
            if (!TextUtils.isEmpty(resetMethods.mobile) && activity.accountName.equals(resetMethods.mobile.toString())) {
                ActivityLauncher.openResetMobileEmail(activity, resetMethods, null);
            } else if (!TextUtils.isEmpty(resetMethods.email) && activity.accountName.equals(resetMethods.email)) {
                ActivityLauncher.openResetMobileEmail(activity, resetMethods, activity.accountName);
            } else
                ActivityLauncher.openResetMethods(activity, resetMethods);
        }
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }
}
