// Stand-in for the Weibo SDK's user API (not served by Maven Central): answers an error.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {
    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
    }

    public void show(long uid, RequestListener listener) {
        listener.onWeiboException(new WeiboException("Weibo is not available"));
    }
}
