/*
 * Carries out a share request described by a JSON config from a web page and reports the result
 * through ShareCallback. share keeps the config and filters its pipe-separated platforms down to
 * wechat, moments, save and copy. It then runs a single platform directly or shows a ShareDialog
 * with this helper as its click listener. Each platform has its own sub-object holding a mode and
 * a data object. The click handlers choose a routine by mode and hand off to the app-level share
 * helper, the image rendering views or WebViewManager.
 */
package com.mia.miababy.module.webview.sharing;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mia.commons.AppContext;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.util.DeviceInfo;
import com.mia.miababy.api.ShareApi;

import com.mia.miababy.model.ActivityShareInfo;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.model.WebViewShareImageInfo;
import com.mia.miababy.module.webview.WebViewManager;
import com.mia.miababy.module.webview.WebViewPlusGiftBagShareImage;
import com.mia.miababy.module.webview.WebViewPlusGiftBagShareNewImage;
import com.mia.miababy.module.webview.WebViewProGiftBagShareImage;
import com.mia.miababy.module.webview.WebViewShareImage;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ShareHelper implements ShareDialog.OnShareClickListener {

    private Activity activity;
    private ShareCallback callback;
    /**
     * Set by share and read later by the click handlers, so share must already have run with a
     * non-null config.
     */
    private JSONObject shareConfig;
    /**
     * Filtered platform names in config order; duplicates are kept.
     */
    private List<String> platforms;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public final void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * On success only the platform reaches the callback; on failure only rejected does. rejected
     * is true for malformed or unsupported requests and false when a save or share itself fails.
     */
    final void notifyShareResult(boolean success, String platform, boolean rejected) {
        if (callback != null) {
            if (success) {
                callback.onSaved(platform);
            } else {
                callback.onShareFinished(rejected);
            }
        }
    }

    public final void share(JSONObject config) {
        shareConfig = config;
        if (shareConfig == null) {
            notifyShareResult(false, null, true);
            return;
        }
        String options = shareConfig.optString("platforms");
        // A missing or empty platforms string returns with no callback at all. By contrast, a list
        // with no known names is reported as rejected below.
        if (TextUtils.isEmpty(options)) {
            return;
        }
        // split takes a regular expression, so the pipe is escaped. For example, "wechat|foo|copy"
        // yields wechat, foo and copy, and foo is dropped below.
        String[] platformArray = options.split("\\|");
        platforms = new ArrayList<>();
        for(String item: platformArray) {
            if ("wechat".equals(item)
                    || "moments".equals(item)
                    || "save".equals(item)
                    || "copy".equals(item)) {
                platforms.add(item);
            }
        }
        if (platforms.isEmpty()) {
            notifyShareResult(false, null, true);
            return;
        }
        // A single platform runs at once with no dialog. Two or more go to the dialog, even a
        // duplicate such as "save|save".
        if (platforms.size() == 1) {
            String to = platforms.get(0);
            switch (to) {
                case "wechat": // 直接分享给微信好友
                    // Without storage permission this only requests it and returns. The share does
                    // not run in this call, and nothing is reported.
                    if (!PermissionUtils.hasStoragePermission()) {
                        PermissionUtils.requestStoragePermission(activity);
                        return;
                    }
                    onShareToWechatClick();
                    return;
                case "moments": // 发朋友圈
                    if (!PermissionUtils.hasStoragePermission()) {
                        PermissionUtils.requestStoragePermission(activity);
                        return;
                    }
                    onShareToMomentsClick();
                    return;
                case "save": // 保存图片到本地
                    if (!PermissionUtils.hasStoragePermission()) {
                        PermissionUtils.requestStoragePermission(activity);
                        return;
                    }
                    onSaveToLocalClick();
                    return;
                // Copying a link needs no storage permission.
                case "copy": // 复制链接
                    onCopyLinkClick();
                    return;
            }
        } else {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        // ShareDialog style bits for the offered platforms
        int flag = 0;
        // Example: wechat and copy give 1 | 0x40 = 0x41. A duplicate name sets the same bit again.
        for(String item: platforms) {
            if ("wechat".equals(item)) {
                flag |= 1;
            } else if ("moments".equals(item)) {
                flag |= 2;
            } else if ("save".equals(item)) {
                flag |= 0x20;
            } else if ("copy".equals(item)) {
                flag |= 0x40;
            }
        }

        ShareDialog dialog = new ShareDialog(activity, flag);
        // Dialog clicks come back to the four click methods below, the same ones share calls for a
        // single platform.
        dialog.setOnShareClickListener(this);
        dialog.show();
    }

    @Override
    public final void onShareToWechatClick() {
        // A missing wechat sub-object gives null, which shareByMode reports as rejected.
        shareByMode(shareConfig.optJSONObject("wechat"), false);
    }

    @Override
    public final void onShareToMomentsClick() {
        shareByMode(shareConfig.optJSONObject("moments"), true);
    }

    @Override
    public final void onSaveToLocalClick() {
        JSONObject config = shareConfig.optJSONObject("save");
        if (config == null) {
            notifyShareResult(false, null, true);
            return;
        }
        // optString returns an empty string, not null, for a missing key. mode is therefore never
        // null, and a missing mode reaches default as "".
        String mode = config.optString("mode");
        JSONObject data = config.optJSONObject("data");
        if (data == null) {
            notifyShareResult(false, null, true);
            return;
        }

        switch (mode) {
            case "save_image":
                // The image URL is written to a new random .jpg file, and ShareSaveCallback
                // receives the outcome.
                BitmapUtils.saveToFile(data.optString("image"), FileUtils.newRandomDownloadFile(".jpg"), new ShareSaveCallback(this));
                break;
            case "gifts_bag_share_image":
                String saveImageInfoData = data.toString();
                Gson gson = new Gson();
                WebViewShareImageInfo saveShareImageInfo = gson.fromJson(saveImageInfoData, WebViewShareImageInfo.class);
                // type picks the renderer: 0 and 1 use the two Plus gift bag views, and 2 uses the
                // Pro view. Their callbacks report the save, and any other type starts nothing.
                switch (saveShareImageInfo.type) {
                    case 0:
                        // Built with the application context rather than the activity.
                        new WebViewPlusGiftBagShareImage(AppContext.getContext())
                                .bindShareInfo(saveShareImageInfo, new SaveImageCallback(ShareHelper.this));
                        break;
                    case 1:
                        new WebViewPlusGiftBagShareNewImage(AppContext.getContext())
                                .bindShareInfo(saveShareImageInfo, new SaveNewImageCallback(ShareHelper.this));
                        break;
                    case 2:
                        new WebViewProGiftBagShareImage(AppContext.getContext())
                                .bindInfo(saveShareImageInfo, new GiftBagSaveCallback(ShareHelper.this));
                        break;
                    }
                break;
            default:
                if (callback != null) {
                    // Unknown modes go to onUnsupportedMode, not to notifyShareResult.
                    callback.onUnsupportedMode(mode);
                }
                break;
        }
    }

    @Override
    public final void onCopyLinkClick() {
        JSONObject config = shareConfig.optJSONObject("copy");
        if (config == null) {
            notifyShareResult(false, null, true);
            return;
        }
        String mode = config.optString("mode");
        JSONObject data = config.optJSONObject("data");
        if (data == null) {
            notifyShareResult(false, null, true);
            return;
        }
        switch (mode) {
            case "copy_link":
                // The link passes through CryptoUtils.signUrl before copying, and success is
                // reported at once as "copy".
                DeviceInfo.copyToClipboard(CryptoUtils.signUrl(data.optString("link")));
                notifyShareResult(true, "copy", false);
                break;
            default:
                if (callback != null) {
                    callback.onUnsupportedMode(mode);
                }
                break;
        }
    }


    public final void onEventShare(String target, ShareApi.SharePlatfromType type, boolean success) {
        // Any type other than weixin is reported as moments.
        String platform = type == ShareApi.SharePlatfromType.weixin ? "wechat" : "moments";
        notifyShareResult(success, platform, false);
    }

    /**
     * moments chooses Moments over a WeChat friend and is passed unchanged to every share routine.
     */
    private void shareByMode(JSONObject config, boolean moments) {
        if (config == null) {
            notifyShareResult(false, null, true);
            return;
        }
        String mode = config.optString("mode");
        JSONObject data = config.optJSONObject("data");
        if (data == null) {
            notifyShareResult(false, null, true);
            return;
        }

        // Registered before the switch, so it is set even when the mode turns out to be
        // unsupported.
        EventDispatcher.setShareTarget(this);
        switch (mode) {
            case "link":
                shareLink(data, moments);
                break;
            case "compose_image1":
                shareComposeImage(data, moments);
                break;
            case "compose_image2":
                shareSimpleComposeImage(data, moments);
                break;
            case "image":
                shareImage(data, moments);
                break;
            case "groupon_image":
                shareGrouponImage(data, moments);
                break;
            case "webpage_image":
                shareWebPage(data, moments);
                break;
            case "mini_program":
                shareMiniProgram(data, moments);
                break;
            case "activity":
                shareActivity(data, moments);
                break;
            case "gifts_bag_share_image":
                shareWebViewImage(data, moments);
                break;
            case "check_in_share_image":
                shareCheckInImage(data, moments);
                break;
            default:
                if (callback != null) {
                    callback.onUnsupportedMode(mode);
                }
                break;
        }
    }

    private static void shareActivity(JSONObject data, boolean moments) {
        // Parse or share errors are only logged, so malformed data ends the request with no
        // callback.
        try {
            String json = data.toString();
            Gson gson = new Gson();
            ActivityShareInfo info = gson.fromJson(json, ActivityShareInfo.class);
            com.mia.miababy.api.ShareHelper.shareActivity(info, moments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void shareWebViewImage(JSONObject data, boolean moments) {
        try {
            String json = data.toString();
            Gson gson = new Gson();
            WebViewShareImageInfo info = gson.fromJson(json, WebViewShareImageInfo.class);
            com.mia.miababy.api.ShareHelper.shareWebViewImage(info, moments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void shareCheckInImage(JSONObject data, boolean moments) {
        try {
            String json = data.toString();
            Gson gson = new Gson();
            WebViewShareImageInfo info = gson.fromJson(json, WebViewShareImageInfo.class);
            com.mia.miababy.api.ShareHelper.shareCheckInImage(info, moments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void shareLink(JSONObject data, boolean toMoments) {
        // Absent keys arrive as empty strings, because optString returns "" rather than null.
        String title = data.optString("title");
        String content = data.optString("content");
        String image = data.optString("image");
        String link = data.optString("link");
        com.mia.miababy.api.ShareHelper.shareLink(title, content, image, link, toMoments);
    }

    private static void shareImage(JSONObject data, boolean toMoments) {
        String image = data.optString("image");
        com.mia.miababy.api.ShareHelper.shareImageUrl(image, toMoments);
    }

    private static void shareComposeImage(JSONObject data, boolean toMoments) {
        String mainImage = data.optString("mainImage");
        String footerImage = data.optString("footerImage");
        String qrCodeUrl = data.optString("qrCodeUrl");
        String sharerAvatar = data.optString("sharerAvatar");
        String sharerSaying = data.optString("sharerSaying");
        WebViewShareImage.ShareImageData imageData = new WebViewShareImage.ShareImageData(mainImage, footerImage, qrCodeUrl,
                sharerAvatar, sharerSaying);
        com.mia.miababy.api.ShareHelper.shareWebViewImageContent(imageData, toMoments );
    }

    private static void shareSimpleComposeImage(JSONObject data, boolean toMoments) {
        String mainImage = data.optString("mainImage");
        String qrCodeUrl = data.optString("qrCodeUrl");

        String sharerAvatar = data.optString("sharerAvatar");
        // The simple layout passes null for the footer image and sharer saying, and uses
        // shareWebViewImageNew instead.
        WebViewShareImage.ShareImageData imageData = new WebViewShareImage.ShareImageData(mainImage, null, qrCodeUrl,
                sharerAvatar, null);
        com.mia.miababy.api.ShareHelper.shareWebViewImageNew(imageData, toMoments );
    }

    private static void shareGrouponImage(JSONObject data, boolean toMoments) {
        // As in shareActivity, failures here are only logged.
        try {
            String json = data.toString();
            Gson gson = new Gson();
            GrouponShareInfo info = gson.fromJson(json, GrouponShareInfo.class);
            com.mia.miababy.api.ShareHelper.shareGroupon(info, toMoments, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareWebPage(JSONObject data, boolean toMoments) {
        String url = data.optString("webUrl");
        // android.R.id.content is the activity's content root. WebViewManager is attached there to
        // load webUrl, and ShareLinkCallback receives its result.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        new WebViewManager().attachTo(parent, url, new ShareLinkCallback(this, toMoments));
    }

    private void shareMiniProgram(JSONObject data, boolean toMoments) {
        // Mini programs go only to a WeChat friend; a Moments request is reported as rejected.
        if (toMoments) {
            notifyShareResult(false, null, true);
        } else {
            String title = data.optString("title");
            String image = data.optString("image");
            String userName = data.optString("userName");
            String path = data.optString("path");
            String shareUrl = data.optString("compatUrl");
            String miniProgramType = data.optString("miniProgramType");
            // The argument order differs from the read order: path precedes compatUrl, which is
            // passed as shareUrl, and userName follows both.
            com.mia.miababy.api.ShareHelper.shareMiniProgramOf(title, image, path, shareUrl, userName, miniProgramType);
        }
    }

    /**
     * onSaved follows a success and onShareFinished follows a failure or rejection.
     * onUnsupportedMode receives the mode string, which is "" when missing.
     */
    public interface ShareCallback {
        void onSaved(String platform);

        void onShareFinished(boolean rejected);

        void onUnsupportedMode(String mode);
    }
}
