/*
 * Entry points for posting text with an image to Weibo. Each share method builds the post text and
 * a ShareRequestListener, then calls shareWithImage, which checks for a valid stored token. With a
 * token it loads the image and uploads at once. Without one it calls authorize:
 * WeiboSsoAuthListener saves the new token, then WeiboShareLoginCallback loads the image and
 * uploads. The static ssoHandler is shared state that every authorize call overwrites.
 */
package com.mia.miababy.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.cache.SinaWeiboTokenPrefs;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

public final class WeiboShare extends BaseApi {
    /**
     * Holds the handler of the latest authorization; each call to authorize replaces it.
     */
    public static SsoHandler ssoHandler;

    /**
     * A null shareContent is ignored. Otherwise the content text is posted with a null image URL,
     * using shareId for the result events.
     */
    public static void shareContent(Activity activity, String shareId, MYShareContent shareContent) {
        if (shareContent != null) {
            shareWithImage(activity, shareContent.content, null, createRequestListener(shareId));
        }
    }

    /**
     * outlet must be non-null. Its title, discount, discount description and web URL fill the
     * share_special_to_weibo template, and its id becomes the share id.
     */
    public static void shareOutlet(Activity activity, MYOutlet outlet) {
        shareWithImage(activity, ResourceStrings.getString(R.string.share_special_to_weibo, outlet.title, outlet.discount, outlet.discount_desc, outlet.webUrl), outlet.getShareImageUrl(), createRequestListener(outlet.id));
    }

    /**
     * Appends the web URL after a space unless it is null or already in the text. For example,
     * text "abc" with URL "u" becomes "abc u", while "abc u" stays as is. The share id here is
     * empty.
     */
    public static void shareInfo(Activity activity, MYShareInfo shareInfo) {
        MYShareContent weiboShareContent = shareInfo.getWeiboContent();
        String shareContent = weiboShareContent.content;
        if (!(shareInfo.webUrl == null || shareContent.contains(shareInfo.webUrl))) {
            shareContent = shareContent.concat(" ").concat(shareInfo.webUrl);
        }
        shareWithImage(activity, shareContent, weiboShareContent.image, createRequestListener(""));
    }

    /**
     * When the token is invalid and activity is null, nothing happens and the listener is never
     * called.
     */
    public static void shareWithImage(Activity activity, String text, String image, RequestListener listener) {
        if (SinaWeiboTokenPrefs.isTokenValid()) {
            ImageHelper.loadBitmapWithCallback(image, new WeiboImageShareCallback(activity, text, listener));
        } else if (activity != null) {
            // not logged in yet: authorize first, then load the image and post
            authorize(activity, new WeiboShareLoginCallback(image, activity, text, listener));
        }
    }

    public static RequestListener createRequestListener(String shareId) {
        return new ShareRequestListener(shareId);
    }

    /**
     * The scope string lists the permissions requested. WeiboSsoAuthListener wraps listener so
     * that a valid token is saved before success is forwarded.
     */
    public static void authorize(Activity activity, WeiboAuthActionListener listener) {
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(activity, authInfo);
        ssoHandler.authorize(new WeiboSsoAuthListener(listener));
    }

    /**
     * Reads the stored token at call time, so a token must already be saved. The two arguments
     * between bitmap and listener are passed as null.
     */
    static void uploadStatus(Activity activity, String text, Bitmap bitmap, RequestListener listener) {
        Oauth2AccessToken token = SinaWeiboTokenPrefs.getToken();
        new StatusesAPI(activity, "YOUR_WEIBO_APP_KEY", token).upload(text, bitmap, null, null, listener);
    }

    /**
     * Result listener keyed by a share id. Each outcome shows a toast and dispatches a share event
     * for the weibo platform with the matching success flag.
     */
    private static final class ShareRequestListener implements RequestListener {
        private String shareId;

        public ShareRequestListener(String shareId) {
            this.shareId = shareId;
        }

        @Override
        public final void onWeiboException(WeiboException e) {
            AppUtils.showToast(R.string.share_fail);
            EventDispatcher.dispatchShare(shareId, ShareApi.SharePlatfromType.weibo, false);
        }

        @Override
        public final void onComplete(String response) {
            AppUtils.showToast(R.string.share_success);
            EventDispatcher.dispatchShare(shareId, ShareApi.SharePlatfromType.weibo, true);
        }
    }

    /**
     * Does nothing on every event, so subclasses override only the events they handle.
     */
    public static class WeiboAuthEmptyListener implements WeiboAuthActionListener {
        @Override
        public void onAuthSuccess() {}

        @Override
        public void onAuthFailure() {}

        @Override
        public void onAuthCancel() {}
    }

    /**
     * Receives the outcome of authorize, translated from the SDK callbacks by
     * WeiboSsoAuthListener.
     */
    public interface WeiboAuthActionListener {
        void onAuthSuccess();

        void onAuthFailure();

        void onAuthCancel();
    }
}
