/*
 * Handles the reply to the reset-email request. On success it opens the web mail site for the
 * address's domain and flags the methods screen, so that its onStart sends the user to login when
 * they come back.
 */
package com.mia.miababy.module.account.reset;

import android.content.Intent;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class EmailResetCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final ResetPasswordMethodsActivity activity;
    
    EmailResetCallback(ResetPasswordMethodsActivity activity) {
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
    public final void onSuccess(BaseDTO baseDto) {
        String[] parts = activity.resetMethods.email.split("@");
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("http://mail." + parts[1]);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when opening the page failed.
        activity.loginRedirect = true;
    }
}
