/*
 * QqLogin.LoginListener for ThreeLoginView that shows progress loading with the logining text when
 * login starts. It shows a toast when authorization fails or is cancelled.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.R;
import com.mia.miababy.api.QqLogin;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class ThreeLoginAuthListener implements QqLogin.LoginListener {

    final ThreeLoginView view;

    ThreeLoginAuthListener(ThreeLoginView view) {
        this.view = view;
    }

    /**
     * The view's context is cast to BaseActivity, so the view must be hosted in one.
     */
    @Override
    public final void onLoginStart() {
        ((BaseActivity) this.view.getContext()).showProgressLoading(this.view.getContext().getString(R.string.logining));
    }

    @Override
    public final void onLoginError() {
        AppUtils.showToast(R.string.authorizationfailed);
    }

    @Override
    public final void onLoginCancel() {
        AppUtils.showToast(R.string.authorizationcancel);
    }

}
