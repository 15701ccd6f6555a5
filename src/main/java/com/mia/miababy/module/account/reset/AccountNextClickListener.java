/*
 * Handles the next tap on the account screen. When the typed account is not blank, it stores the
 * account on the activity, shows a progress indicator and queries the reset-password endpoint with
 * it. ResetMethodsCallback then picks the next screen from the reply.
 */
package com.mia.miababy.module.account.reset;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.ResetPasswordMethod;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

final class AccountNextClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;
    
    AccountNextClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Blank or whitespace-only input only shows a toast. The trim is used just for this check,
        // so the stored account name keeps any surrounding spaces.
        if (activity.accountInput.getContent().trim().length() > 0) {
            activity.accountName = activity.accountInput.getContent();
            activity.showProgressLoading();
            HashMap<String, Object> params = new HashMap<>();
            if (activity.accountName != null) {
                params.put("name", activity.accountName);
            }
            UserApi.getHost("/account/resetPassword", ResetPasswordMethod.class, new ResetMethodsCallback(activity), params);
        } else {
            AppUtils.showToast(R.string.account_no);
        }
    }
}
