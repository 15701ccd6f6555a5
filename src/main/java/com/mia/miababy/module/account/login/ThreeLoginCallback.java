/*
 * Handles the server response to a third-party login request from ThreeLoginView. The start hook
 * dismisses progress loading, and network errors become a toast. On success, is_bind true opens
 * the bind-account screen with the original parameters. Otherwise a non-null user_info is passed
 * to ThreeLoginView.onThirdPartyLoginSuccess.
 */
package com.mia.miababy.module.account.login;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.model.ThreeLoginUserInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class ThreeLoginCallback extends ApiCallbacks.ResponseCallback<ThreeLoginDto> {

    final ThreeLoginView view;

    /**
     * Kept so the bind-account screen gets the same open ID, token and type that were sent.
     */
    final ThreeLoginParameters parameters;

    ThreeLoginCallback(ThreeLoginView view, ThreeLoginParameters parameters) {
        this.view = view;
        this.parameters = parameters;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ThreeLoginDto threeLoginDto = (ThreeLoginDto) baseDTO;
        ThreeLoginUserInfo loginUserInfo = threeLoginDto.content;
        // A null content does nothing, and is_bind false with a null user_info also does nothing.
        if (loginUserInfo != null){
            if(loginUserInfo.is_bind){
                // The view's context must be a BaseActivity for this cast to work.
                ActivityLauncher.openBindAccount((BaseActivity) this.view.getContext(), this.parameters);
            }else if(null != loginUserInfo.user_info){
                ThreeLoginView.onThirdPartyLoginSuccess(this.view, loginUserInfo.user_info);
            }
        }
    }

    @Override
    public final void onStart() {
        ((BaseActivity) this.view.getContext()).dismissProgressLoading();
    }
}
