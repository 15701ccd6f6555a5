/*
 * Runnable posted to ThreeLoginView's handler after a third-party SDK returns a token and user. It
 * copies provider fields into a ThreeLoginParameters and passes them to
 * ThreeLoginView.requestThirdPartyLogin. The authtype selects the casts, so the token and user
 * must be the matching Weibo, QQ or Weixin subclasses or a ClassCastException is thrown. Any other
 * authtype sends no request.
 */
package com.mia.miababy.module.account.login;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.model.AuthToken;
import com.mia.miababy.model.AuthUser;
import com.mia.miababy.model.QQToken;
import com.mia.miababy.model.QQUserInfo;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.model.WeiBoToken;
import com.mia.miababy.model.WeiBoUserInfo;
import com.mia.miababy.model.WeiXinToken;
import com.mia.miababy.model.WeiXinUserInfo;

final class ThreeLoginParamsRunnable implements Runnable {

    final ThreeLoginTokenListener listener;

    final AuthToken token;

    final AuthUser user;

    ThreeLoginParamsRunnable(ThreeLoginTokenListener listener, AuthToken token, AuthUser user) {
        this.listener = listener;
        this.token = token;
        this.user = user;
    }

    @Override
    public final void run() {
        // A new parameters object is built on each run, so no fields carry over from an earlier
        // login.
        ThreeLoginParameters loginInfo = new ThreeLoginParameters();
        // 2: weibo, 3: qq, 4: weixin
        switch (this.token.authtype) {
            // Weibo: the open ID is the token's uid, and the avatar is the user's profile image
            // URL.
            case 2:
                loginInfo.open_id = ((WeiBoToken)this.token).getUid();
                loginInfo.nickName = ((WeiBoUserInfo)this.user).getName();
                loginInfo.icon = ((WeiBoUserInfo)this.user).getProfile_image_url();
                loginInfo.access_token = ((WeiBoToken)this.token).getAccess_token();
                loginInfo.type = UserApi.ThreeLoginType.weibo;
                ThreeLoginView.requestThirdPartyLogin(this.listener.view, loginInfo);
                break;
            // QQ: the open ID comes from the token's openid, and the avatar from figureurl_qq_2.
            case 3:
                loginInfo.open_id = ((QQToken)this.token).getOpenid();
                loginInfo.nickName = ((QQUserInfo)this.user).getNickname();
                loginInfo.icon = ((QQUserInfo)this.user).getFigureurl_qq_2();
                loginInfo.access_token = ((QQToken)this.token).getAccess_token();
                loginInfo.type = UserApi.ThreeLoginType.qq;
                ThreeLoginView.requestThirdPartyLogin(this.listener.view, loginInfo);
                break;
            // Weixin: the open ID is the user's unionid rather than a value from the token; only
            // the access token is read from WeiXinToken.
            case 4:
                loginInfo.open_id = ((WeiXinUserInfo)this.user).getUnionid();
                loginInfo.nickName = ((WeiXinUserInfo)this.user).getNickname();
                loginInfo.icon = ((WeiXinUserInfo)this.user).getHeadimgurl();
                loginInfo.access_token = ((WeiXinToken)this.token).getAccess_token();
                loginInfo.type = UserApi.ThreeLoginType.weixin;
                ThreeLoginView.requestThirdPartyLogin(this.listener.view, loginInfo);
                break;
        }
    }
}
