/*
 * Shares a link with title, summary and image to Qzone through the Tencent SDK. The public entry
 * points turn product content, an outlet or share info into title, text, URL and image, then
 * attach a ShareListener carrying a tag. They call shareToQzone, which goes through
 * shareToPlatform. Outcomes, including QQ being absent, are reported through
 * EventDispatcher.dispatchShare on the qq platform type.
 */
package com.mia.miababy.api;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.EventDispatcher;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public final class QqShareHelper {

    private static IUiListener createListener(final String id) {
        return new ShareListener(id);
    }

    public static void shareContentToQzone(Activity activity, final String shareTag, String imageUrl, MYShareContent shareContent) {

        // Null content shares nothing and dispatches no event.
        if (shareContent == null) return;

        activity.getString(R.string.share_product_to_qzone_title);
        final String text = shareContent.content;
        final String webUrl = shareContent.share_mia_url;
        IUiListener listener = createListener(shareTag);

        shareToQzone(activity, imageUrl, webUrl, shareContent.title, text, listener);
    }

    public static void shareOutletToQzone(Activity activity, final MYOutlet shareData) {
        String title = activity.getString(R.string.share_special_to_qzone_title);
        // The text fills a resource format string with the outlet's title, discount and discount
        // description; the outlet id becomes the share tag.
        final String text = ResourceStrings.getString(R.string.share_special_to_qzone,
                shareData.title,
                shareData.discount,
                shareData.discount_desc);
        IUiListener listener = createListener(shareData.id);
        shareToQzone(activity, shareData.getShareImageUrl(), shareData.webUrl, title,text, listener);
    }

    public static void shareInfoToQzone(Activity activity, MYShareInfo shareInfo) {
        final MYShareContent shareContent = shareInfo.getQzoneContent();
        // Image, title and text come from the Qzone content, but the URL is the share info's own
        // webUrl; the listener has an empty tag.
        IUiListener listener = createDefaultListener();
        shareToQzone(activity, shareContent.image, shareInfo.webUrl, shareContent.title,shareContent.content, listener);
    }

    public static void shareToQzone(Activity activity, String imgUrl, String webUrl, String title, String text, IUiListener listener) {
        shareToPlatform(activity, imgUrl, webUrl, title, text, listener, "Qzone");
    }

    private static void shareToPlatform(Activity activity,String imageUrl,  String webUrl, String title,String text,  IUiListener listener, String type) {

        // Without QQ, a toast is shown and a failed share is dispatched with a null tag; the SDK
        // is not called.
        if(!isQqInstalled()) {
            AppUtils.showToast(R.string.QQ_not_install_notify);
            EventDispatcher.dispatchShare(null, ShareApi.SharePlatfromType.qq, false);
            return;
        }

        Bundle params = new Bundle();
        params.putString("title", title);
        String url = webUrl;
        // A non-null URL is signed; a null one becomes the HTTP scheme plus the API domain,
        // unsigned.
        if(url != null){
        	url = CryptoUtils.signUrl(url);
        }
        params.putString("targetUrl", url == null ? AppUtils.getHttpScheme() + DomainConfig.apiDomain : url);
        params.putString("summary", text);
		ArrayList<String> imageList = new ArrayList<String>();
		imageList.add(imageUrl.replaceFirst("file://",""));
		params.putStringArrayList("imageUrl", imageList);
        params.putString("appName", "示例商城");
        params.putInt("req_type", 1);

        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        // Type qq swaps the list for the raw imageUrl string and calls shareToQQ; other types add
        // cflag 1 and call shareToQzone. Here the only caller, shareToQzone, passes Qzone.
        if ("qq".equals(type)) {
            params.putString("imageUrl", imageUrl);
            mTencent.shareToQQ(activity, params, listener);
        } else {
            params.putInt("cflag", 1);
            mTencent.shareToQzone(activity, params, listener);
        }
    }

    private static boolean isQqInstalled(){
        boolean isInstalled = false;
        // Installed means getApplicationInfo finds the QQ package; NameNotFoundException or a null
        // package manager leaves it false.
        PackageManager packageManager = AppInitializer.getApplication().getPackageManager();
        if(packageManager != null){
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_META_DATA);
                if(applicationInfo != null){
                    isInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // QQ is not installed
            }
        }
        return isInstalled;
    }

    public static IUiListener createDefaultListener() {
        return createListener("");
    }

    /**
     * Complete gives a success toast and event, error a failure toast and failed event, and cancel
     * only a failed event.
     */
    private static final class ShareListener implements IUiListener {

        private String shareTag;

        public ShareListener(String shareTag) {
            this.shareTag = shareTag;
        }

        @Override
        public final void onCancel() {
            EventDispatcher.dispatchShare(shareTag, ShareApi.SharePlatfromType.qq, false);
        }

        @Override
        public final void onComplete(Object response) {
            AppUtils.showToast(R.string.share_success);
            EventDispatcher.dispatchShare(shareTag, ShareApi.SharePlatfromType.qq, true);
        }

        @Override
        public final void onError(UiError e) {
            AppUtils.showToast(R.string.share_fail);
            EventDispatcher.dispatchShare(shareTag, ShareApi.SharePlatfromType.qq, false);
        }
    }
}
