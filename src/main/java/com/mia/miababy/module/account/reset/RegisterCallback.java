/*
 * Handles the registration reply for InputPasswordActivity. It restores the next button and hides
 * progress, and maps alert codes to a dialog, a toast, or a toast plus closing the screen. On
 * success it stores the user, logs the phone, broadcasts a login and opens the login-success
 * screen.
 */
package com.mia.miababy.module.account.reset;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.model.ReqRegister;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class RegisterCallback extends ApiCallbacks.ResponseCallback<RegisterDto> {
    final InputPasswordActivity activity;
    /**
     * The request that was sent, kept for its country code and mobile on success.
     */
    final ReqRegister register;
    
    RegisterCallback(InputPasswordActivity activity, ReqRegister reqRegister) {
        this.activity = activity;
        this.register = reqRegister;
    }

    @Override
    public final void onStart() {
        activity.nextButton.setClickable(true);
        activity.dismissProgressLoading();
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        if (baseDto != null) {
            // 424 opens the phone-in-use dialog with the request's country code, and 418 toasts
            // and closes the screen. Any other code only toasts the server's alert text, and a
            // null alert DTO does nothing.
            if (baseDto.code == 424) {
                RegisterDialogs.showPhoneInUseDialog(activity, activity.registerRequest.country_code, null);
            } else if (baseDto.code == 418) {
                AppUtils.showToast(baseDto.alert);
                activity.finish();
            } else {
                AppUtils.showToast(baseDto.alert);
            }
        }
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        EventTracker.onEventRegisterSuccess();

        // The declared parameter is BaseDTO, so it is cast to the RegisterDto type this callback
        // is bound to.
        RegisterDto registerDto = (RegisterDto) dto;
        RegisterInfo registerInfo = registerDto.content;
        if (registerInfo != null) {
            UserSession.saveUser(registerInfo.user_info);
        }

        UserApi.logPhone(this.register.country_code, this.register.getMobile());
        LoginSuccessReceiver.broadcastLoginSuccess(activity, "Reset password");
        // registerInfo is null here when the reply had no content, and it is passed on as is.
        ActivityLauncher.openLoginSuccess(activity, registerInfo);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
