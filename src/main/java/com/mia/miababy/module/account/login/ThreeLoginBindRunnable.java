/*
 * Runnable that sends an open ID from a WxLoginReceiver to WeixinLogin.loginWithCode, using the
 * view's weiboListener for the result.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.api.WeixinLogin;

final class ThreeLoginBindRunnable implements Runnable {

    final ThreeLoginView.WxLoginReceiver listener;

    final String openId;

    ThreeLoginBindRunnable(ThreeLoginView.WxLoginReceiver listener, String openId) {
        this.listener = listener;
        this.openId = openId;
    }

    @Override
    public final void run() {
        // Reuses the view's weiboListener field as the listener for this Weixin login.
        WeixinLogin.loginWithCode(this.openId, this.listener.view.weiboListener);
    }
}
