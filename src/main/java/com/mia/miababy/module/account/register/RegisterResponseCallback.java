/*
 * Handles the result of the register request for RegisterActivity. On success it records the event
 * and saves the returned user to the session. It then logs the phone with the selected country
 * code and broadcasts login success. Next it either shows the register-success dialog, whose
 * confirm leads to the login-success screen, or opens that screen directly. Alerts go to the
 * activity's error-code handler; network errors show a toast.
 */
package com.mia.miababy.module.account.register;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class RegisterResponseCallback extends ApiCallbacks.ResponseCallback<RegisterDto> {

    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.registerButton.setClickable(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        if(baseDto != null) {
            RegisterActivity.handleErrorCode(this.activity, baseDto);
        }
    }


    @Override
    public final void onSuccess(BaseDTO baseDto) {
        EventTracker.onEventRegisterSuccess();
        // The cast relies on this callback's response body being a RegisterDto, as its type
        // parameter declares.
        RegisterDto registerDto = (RegisterDto)baseDto;
        RegisterInfo registerInfo = registerDto.content;
        // Without content the user is not saved, and the else branch below then opens the
        // login-success screen with a null RegisterInfo.
        if(registerInfo != null) {
            UserSession.saveUser(registerInfo.user_info);
        }

        UserApi.logPhone(this.activity.selectedCountry.code, this.activity.phoneInput.getContent());
        // The broadcast carries the label "Reset password" exactly as written here.
        LoginSuccessReceiver.broadcastLoginSuccess(this.activity, "Reset password");
        // Only a register_flag of exactly 1 shows the dialog; null info, null user_info or any
        // other flag value open the login-success screen directly.
        if (registerInfo != null && registerInfo.user_info != null && registerInfo.user_info.register_flag == 1) {
            final RegisterSuccessDialog dialog = RegisterSuccessDialog.create(this.activity);
            dialog.setOnSureListener(new DialogDismissCallback(this, dialog, registerInfo));
            dialog.show();
        } else {
            ActivityLauncher.openLoginSuccess(this.activity, registerInfo);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
