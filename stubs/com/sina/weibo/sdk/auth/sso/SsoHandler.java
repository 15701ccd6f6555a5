// Stand-in for the Weibo SDK's sign-in flow (not served by Maven Central): sign-in refuses (cancelled) unless a test sets authResult.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    /** What a sign-in answers with (uid, access_token, refresh_token, expires_in); null refuses. */
    public static volatile Bundle authResult;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle result = authResult;
        if (result != null) {
            listener.onComplete(result);
        } else {
            listener.onCancel();
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
