/*
 * Adapter from the Weibo SDK auth callbacks to WeiboAuthActionListener. A completed auth is parsed
 * into a token, which is saved and reported as success only when its session is valid. An invalid
 * session and an SDK exception are both logged and reported as failure, and a cancel is logged and
 * forwarded.
 */
package com.mia.miababy.api;

import android.os.Bundle;
import android.util.Log;

import com.mia.miababy.cache.SinaWeiboTokenPrefs;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboSsoAuthListener implements WeiboAuthListener {
    final WeiboShare.WeiboAuthActionListener listener;

    WeiboSsoAuthListener(WeiboShare.WeiboAuthActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        Log.e("Login", e.getStackTrace().toString());
        this.listener.onAuthFailure();
    }

    @Override
    public final void onComplete(Bundle bundle) {
        // The token must be saved before onAuthSuccess runs, because the follow-up upload reads it
        // back from storage.
        Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
        if (mAccessToken.isSessionValid()) {
            SinaWeiboTokenPrefs.saveToken(mAccessToken);
            this.listener.onAuthSuccess();
            return;
        }
        // An invalid session logs the returned code from the bundle and is treated as a failure,
        // not a cancel.
        Log.e("Login", "WeiboAuth object fail, code is:" + bundle.getString("code"));
        this.listener.onAuthFailure();
    }

    @Override
    public final void onCancel() {
        Log.e("Login", "weibo auth cancel");
        if (this.listener != null) {
            this.listener.onAuthCancel();
        }
    }
}
