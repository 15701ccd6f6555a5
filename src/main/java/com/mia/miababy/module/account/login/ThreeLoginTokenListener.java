/*
 * QqLogin.LoginCallback that posts SDK results to ThreeLoginView's handler. Success posts a
 * ThreeLoginParamsRunnable, and cancel posts a LoginFairRunnable.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.api.QqLogin;
import com.mia.miababy.model.AuthToken;
import com.mia.miababy.model.AuthUser;

final class ThreeLoginTokenListener implements QqLogin.LoginCallback {

    final ThreeLoginView view;

    ThreeLoginTokenListener(ThreeLoginView view) {
        this.view = view;
    }

    @Override
    public final void onLoginSuccess(AuthToken token, AuthUser user) {
        // Posting through the view's handler runs the follow-up on that handler's thread instead
        // of the SDK caller's.
        this.view.handler.post(new ThreeLoginParamsRunnable(this, token, user));
    }

    @Override
    public final void onLoginCancel() {
        this.view.handler.post(new LoginFairRunnable(this));
    }

}
