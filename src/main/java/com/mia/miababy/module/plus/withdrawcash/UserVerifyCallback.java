/*
 * Handles the result of the real-name verification request sent by VerifyClickListener. That
 * listener's owner field is the AuthDialog this callback reports to.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

// Anonymous ResponseCallback<BaseDTO> for user verification
final class UserVerifyCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final VerifyClickListener owner;

    UserVerifyCallback(VerifyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        super.onSuccess(result);
        AppUtils.showToast(R.string.plus_auth_commit_success);
        // On success, the AuthDialog's listener receives onAuthSuccess if one is set, and the
        // dialog is dismissed either way.
        if (owner.owner.listener != null) {
            owner.owner.listener.onAuthSuccess();
        }
        owner.owner.dismiss();
    }

    /**
     * On failure only a toast is shown, and the dialog stays open with the values the user
     * entered.
     */
    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
