/*
 * Handles the reply to sending a reset verification code from the methods screen. On success it
 * opens the code-entry screen for the same reset methods with no email; errors show the network
 * toast.
 */
package com.mia.miababy.module.account.reset;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class MobileResetCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ResetPasswordMethodsActivity activity;
    
    MobileResetCallback(ResetPasswordMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }
    
    @Override
    public final void onAlert(BaseDTO baseDto) {
        // Only defers to the base alert handling.
        super.onAlert(baseDto);
    }
    
    @Override
    public final void onSuccess(BaseDTO dto) {
        ActivityLauncher.openResetMobileEmail(activity, activity.resetMethods, null);
    }
}
