/*
 * Image-load callback that builds and sends a WeChat webpage message. The loaded bitmap becomes
 * the thumbnail, and the stored URL, title and description fill the message. The request goes out
 * through the app's WeChat API instance from AppInitializer. If the image fails to load, only the
 * share_fail toast appears.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.DomainConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

final class WeChatWebpageShareCallback implements ImageHelper.Callback {
    final String webpageUrl;
    final String title;
    final String description;
    final String transaction;
    final boolean sendToTimeline;

    WeChatWebpageShareCallback(String webpageUrl, String title, String description, String transaction, boolean sendToTimeline) {
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.transaction = transaction;
        this.sendToTimeline = sendToTimeline;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        // Scales to 500x500 whatever the source aspect ratio. The scaled copy is recycled right
        // after compression, so it must not be used after that point.
        Bitmap image = Bitmap.createScaledBitmap(bitmap, 500, 500, true);
        byte[] imageContent = BitmapUtils.compressBelow32k(ShareHelper.withGrayBackground(image));
        image.recycle();
        WXWebpageObject webpage = new WXWebpageObject();
        // A null URL falls back to the HTTP scheme plus the configured www domain; any other URL
        // is signed before use.
        webpage.webpageUrl = this.webpageUrl == null ? AppUtils.getHttpScheme() + DomainConfig.wwwDomain : CryptoUtils.signUrl(this.webpageUrl);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = this.title;
        // Descriptions longer than 1000 characters are cut to the first 1000; null and shorter
        // ones pass unchanged. For example, a 1200-character text keeps characters 0 to 999.
        msg.description = this.description == null || this.description.length() <= 1000 ? this.description : this.description.substring(0, 1000);
        msg.thumbData = imageContent;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id comes from the stored transaction string together with the timeline
        // flag.
        req.transaction = ShareHelper.buildTransaction(this.transaction, this.sendToTimeline);
        req.message = msg;
        if (this.sendToTimeline) {
            // scene 1 posts to the WeChat timeline instead of a chat
            req.scene = 1;
        }
        // Without the timeline flag, the scene keeps the request's default value.
        AppInitializer.getWxApi().sendReq(req);
    }

    @Override
    public final void onFailure() {
        AppUtils.showToast(R.string.share_fail);
    }
}
