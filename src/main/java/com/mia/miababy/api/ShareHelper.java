/*
 * Builds and sends WeChat share requests for products, stores, group buys, posts, red packets, web
 * pages and local images. Most entry points pick a title, description, image and URL from a model,
 * with isTimeline choosing moments or chat wording, and then call shareLink. shareLink checks the
 * WeChat API, loads the image asynchronously and passes the rest to WeChatWebpageShareCallback.
 * Poster shares instead bind data to an off-screen view class whose callback receives the rendered
 * result. Mini-program shares end in sendMiniProgramWithBitmap, image-file shares in
 * shareImageFile, and every method is static and relies on the API object held by AppInitializer.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.mia.commons.AppContext;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.ServiceProductInfo;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.ActivityShareInfo;
import com.mia.miababy.model.BrandShopListShareInfo;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductShareInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.model.PlusShareInfo;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.model.ShareTransaction;
import com.mia.miababy.model.WebViewShareImageInfo;
import com.mia.miababy.module.brandshop.BrandShopSharePosterView;
import com.mia.miababy.module.groupon.free.GrouponOneFenShareImageView;
import com.mia.miababy.module.groupon.free.GrouponShareImageView;
import com.mia.miababy.module.shop.store.GrouponStoreMiniProgramShareView;
import com.mia.miababy.module.sns.detail.SubjectShareView;
import com.mia.miababy.module.sns.health.DiarySharePosterView;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.module.webview.WebViewPlusGiftBagShareImage;
import com.mia.miababy.module.webview.WebViewPlusGiftBagShareNewImage;
import com.mia.miababy.module.webview.WebViewProGiftBagShareImage;
import com.mia.miababy.module.webview.WebViewShareCheckInImage;
import com.mia.miababy.module.webview.WebViewShareImage;
import com.mia.miababy.module.webview.WebViewShareImageNew;
import com.mia.miababy.module.webview.promotionalactivities.PromotionalActivitiesPosterView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 分享工具类
 */
public final class ShareHelper {

    /**
     * When the WeChat API object was never registered, shows a register-fail toast and returns
     * false; otherwise returns the SDK's installed check. Callers that get false show a second
     * "not installed" toast, so a null API object produces two toasts.
     */
    public static boolean isWxAppInstalled() {
        if (AppInitializer.getWxApi() == null) {
            AppUtils.showToast(AppInitializer.getApplication().getString(R.string.Weixin_register_fail));
            return false;
        }
        return AppInitializer.getWxApi().isWXAppInstalled();
    }

    public static void shareStore(MYStoreInfo shop, boolean isTimeline, MYShareContent mshare) {
        if (shop == null || mshare == null)
            return;
        String share_title = mshare.content;
        // On timeline the content text serves as both title and description; in chat the share's
        // title is paired with the content. The store logo URL becomes the thumbnail.
        String title = isTimeline?share_title:mshare.title;
        shareLink(title,share_title, shop.logo.getUrl(), mshare.share_mia_url, isTimeline);
    }

    /**
     * 小程序分享
     */
    public static void shareContent(MYShareContent mshare) {
        // Forwards the share's applet fields unchanged, so mshare must be non-null;
        // miniProgramType is later mapped to test, preview or release in
        // sendMiniProgramWithBitmap.
        shareMiniProgramOf(mshare.title, mshare.image, mshare.applet_path, mshare.share_mia_url, mshare.applet_id, mshare.miniProgramType);
    }

    /**
     * 分享商品
     */
    public static void shareProduct(Context context, MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo) {
        // Passing a null cover means the link path later falls back to the product's own
        // item_image.
        shareProductWithCover(context, productDetail, saleInfo, null);
    }

    public static void shareProductWithCover(Context context, MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo, String coverUrl) {
        // getShareInfo merges the detail and the sale info into one share model before the common
        // path runs.
        ShareProductInfo productShareInfo = new ShareProductInfo().getShareInfo(productDetail, saleInfo);
        shareProductInfoWithCover(context, productShareInfo, coverUrl);
    }

    public static void shareProductInfo(Context context, ShareProductInfo productShareInfo) {
        shareProductInfoWithCover(context, productShareInfo, null);
    }

    /**
     * Returns silently unless both itemInfo and item_share_info exist. If item_share_info enables
     * applet sharing, ProductApi builds a friend image and MiniProgramShareCallback takes over;
     * otherwise a plain webpage link is sent.
     */
    private static void shareProductInfoWithCover(Context context, ShareProductInfo shareProductInfo, String coverUrl) {
        if (shareProductInfo == null || shareProductInfo.itemInfo == null || shareProductInfo.item_share_info == null) {
            return;
        }
        final ShareProductInfo.ProductShareInfo shareInfo = shareProductInfo.itemInfo;
        MYProductShareInfo item_share_info = shareProductInfo.item_share_info;
        if (item_share_info.isShareApplet()) {
            ProductApi.shareFriendImage(context, shareProductInfo, coverUrl, new MiniProgramShareCallback(shareInfo, item_share_info));
        } else {
            String shareUrl = item_share_info != null ? item_share_info.wap_url : shareInfo.share_copy_url;
            // A non-empty coverUrl overrides item_image; shareProduct and shareProductInfo pass
            // null, so they use item_image.
            String picUrl = TextUtils.isEmpty(coverUrl) ? shareInfo.item_image : coverUrl;
            // The title is the brand name directly followed by the product name, with no
            // separator: brand "A" and name "B" give "AB". The description is benefit_des followed
            // by name_added when present, otherwise by name.
            String shareTitle = shareInfo.brand_name + shareInfo.name;
            String name = TextUtils.isEmpty(shareInfo.name_added) ? shareInfo.name : shareInfo.name_added;
            // Passes an empty prefix and isTimeline false, so non-applet product shares always go
            // to chat.
            shareLinkWithTitle("", shareTitle, shareInfo.benefit_des + name, picUrl, shareUrl, false);
        }
    }

    public static void shareProductPoster(Context context, MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo) {
        // A poster needs the detail's first picture; without it a share_fail toast is shown and
        // nothing is rendered.
        if (productDetail == null || productDetail.productDetailInfo == null || TextUtils.isEmpty(productDetail.productDetailInfo.getFirstPic())) {
            AppUtils.showToast(R.string.share_fail);
            return;
        }

        // ProductApi renders the detail poster and ProductDetailShareViewCallback receives the
        // result.
        ProductApi.shareProductDetail(context, productDetail, saleInfo, new ProductDetailShareViewCallback());
    }

    public static void shareProductImage(Context context,MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo) {
        if (productDetail == null || productDetail.productDetailInfo == null || TextUtils.isEmpty(productDetail.productDetailInfo.getFirstPic())) {
            AppUtils.showToast(R.string.share_fail);
            return;
        }

        // Same precondition as shareProductPoster; only the callback differs, a
        // ProductDetailSaveLocalCallback that is given the context.
        ProductApi.shareProductDetail(context,productDetail, saleInfo, new ProductDetailSaveLocalCallback(context));
    }

    public static void shareToppickProduct(final Context context, final ProductShareData shareData) {
        // A null shareData returns silently here, while shareToppickPoster shows a toast.
        if (shareData == null) {
            return;
        }

        ProductApi.shareToppickProduct(context, shareData, new ProductDetailShareDefaultCallback());
    }

    public static void shareToppickPoster(final Context context, ProductShareData shareData) {
        if (shareData == null) {
            AppUtils.showToast(R.string.share_fail);
            return;
        }

        // Same ProductApi call as shareToppickProduct; only the callback differs, one that saves
        // locally.
        ProductApi.shareToppickProduct(context, shareData, new ProductDetailSaveLocalAltCallback(context));
    }

    /**
     * 微信分享自定义活动页
     */
    public static void shareActivity(ActivityShareInfo shareInfo, boolean isTimeline) {
        // Two branches show the same failure toast: null info, or a missing inviteQR or logged-out
        // user. Only when both pass is the poster view built with the application context.
        if (shareInfo == null) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_share_fail));
        } else if (TextUtils.isEmpty(shareInfo.inviteQR) || !UserSession.isLoggedIn()) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_share_fail));
        } else {
            // The callback is created with isTimeline, so the rendered poster's destination scene
            // is fixed before rendering starts.
            new PromotionalActivitiesPosterView(AppContext.getContext()).bind(shareInfo, new PromotionalActivitiesPosterCallback(isTimeline));
        }
    }

    /**
     * 微信分享礼包webview图片
     */
    public static void shareWebViewImage(WebViewShareImageInfo shareInfo, boolean isTimeline) {
        if (shareInfo == null) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_share_fail));
        } else if (TextUtils.isEmpty(shareInfo.qrcode_url) || !UserSession.isLoggedIn()) {
            // Both a QR code URL and a logged-in user are required before any renderer is created.
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_share_fail));
        } else {
            // type selects one of three renderer views, each paired with its own callback class.
            // Any value other than 0, 1 or 2 does nothing and shows no toast.
            switch (shareInfo.type) {
                case 0:
                    new WebViewPlusGiftBagShareImage(AppContext.getContext()).bindShareInfo(shareInfo, new WebViewPlusGiftBagShareCallback(isTimeline));
                    break;
                case 1:
                    new WebViewPlusGiftBagShareNewImage(AppContext.getContext()).bindShareInfo(shareInfo, new WebViewPlusGiftBagShareNewCallback(isTimeline));
                    break;
                case 2:
                    new WebViewProGiftBagShareImage(AppContext.getContext()).bindInfo(shareInfo, new WebViewProGiftBagShareCallback(isTimeline));
                    break;
            }
        }
    }

    /**
     * 微信分享开团
     */
    public static void shareGroupon(GrouponShareInfo shareInfo, boolean isTimeline, boolean isDownload) {
        if (shareInfo == null) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_share_fail));
        } else {
            // Timeline shares render an image poster and need item_pic, share_bg_img and share_url
            // all non-empty. Chat shares send a plain link and need none of these checks.
            if (isTimeline) {
                if (TextUtils.isEmpty(shareInfo.item_pic) || TextUtils.isEmpty(shareInfo.share_bg_img) || TextUtils.isEmpty(shareInfo.share_url)) {
                    AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_share_fail));
                } else {
                    // isOneFenGroupon picks the poster layout; isDownload and isTimeline are
                    // passed to the callback.
                    if (shareInfo.isOneFenGroupon) {
                        new GrouponOneFenShareImageView(AppContext.getContext()).bind(shareInfo, new GrouponOneFenShareCallback(isDownload, isTimeline));
                    } else {
                        new GrouponShareImageView(AppContext.getContext()).bind(shareInfo, new GrouponShareCallback(isDownload, isTimeline));
                    }
                }
            } else {
                // Only the chat branch reaches here, so the link goes to chat with the group URL
                // signed by CryptoUtils.
                shareLink(shareInfo.share_title, shareInfo.share_description, shareInfo.item_pic, CryptoUtils.signUrl(shareInfo.share_url), isTimeline);
            }
        }
    }
    /**
     * 微信分享webview图片
     */
    public static void shareWebViewImageContent(final WebViewShareImage.ShareImageData shareData, boolean isTimeline) {
        // Renders through WebViewShareImage; shareWebViewImageNew is identical apart from using
        // the New view and callback.
        new WebViewShareImage(AppContext.getContext()).bind(shareData, new WebViewShareCallback(isTimeline));
    }

    public static void shareWebViewImageNew(final WebViewShareImage.ShareImageData shareData, boolean isTimeline){
        new WebViewShareImageNew(AppContext.getContext()).bind(shareData, new WebViewShareNewCallback(isTimeline));
    }

    /**
     * 签到页面分享
     */
    public static void shareCheckInImage(WebViewShareImageInfo shareInfo, boolean isTimeline) {
        // A null info returns silently, without the toast the other web view shares show.
        if (shareInfo == null) {
            return;
        }
        new WebViewShareCheckInImage(AppContext.getContext()).bind(shareInfo, new WebViewCheckInShareCallback(isTimeline));
    }

    public static void shareOutlet(MYOutlet mYOutlet, boolean isTimeline) {
        if (mYOutlet == null) {
            return;
        }
        String title;
        String content;
        // Moments formats title, discount and discount_desc into share_special_to_moments and
        // reuses the result as content. Chat formats discount, discount_desc and title, in that
        // order, into share_special_to_wechat and uses the outlet's own share description.
        if (isTimeline) {
            title = ResourceStrings.getString(
                    R.string.share_special_to_moments,
                    mYOutlet.title,
                    mYOutlet.discount,
                    mYOutlet.discount_desc);
            content = title;
        } else {
            title = ResourceStrings.getString(
                    R.string.share_special_to_wechat,
                    mYOutlet.discount,
                    mYOutlet.discount_desc,
                    mYOutlet.title
            );
            content = mYOutlet.getShareDescription();
        }
        shareLink(title, content, mYOutlet.getShareImageUrl(), mYOutlet.webUrl, isTimeline);
    }

    public static void shareInfo(MYShareInfo shareInfo, boolean isTimeline){
        if (shareInfo == null) {
            return;
        }
        // Content is platform-specific: getMomentsContent for timeline, getWechatContent for chat.
        // If the chosen one is missing, the share is dropped.
        MYShareContent shareContent;
        if (isTimeline) {
            shareContent = shareInfo.getMomentsContent();
        } else {
            shareContent = shareInfo.getWechatContent();
        }
        if (shareContent == null) {
            return;
        }

        String title;
        // On timeline an empty title falls back to content, and the description then equals the
        // title. In chat, title and content are used as they are, even if the title is empty.
        if (isTimeline && TextUtils.isEmpty(shareContent.title)) {
            title = shareContent.content;
        } else {
            title = shareContent.title;
        }

        String description = isTimeline ? title : shareContent.content;

        String share_mia_url;
        // A non-empty webUrl on the info overrides the content's own share URL.
        if (TextUtils.isEmpty(shareInfo.webUrl)) {
            share_mia_url = shareContent.share_mia_url;
        } else {
            share_mia_url = shareInfo.webUrl;
        }
        shareLink(title, description, shareContent.image, share_mia_url, isTimeline);
    }

    public static void shareSubjectPoster(MYSubject data, boolean isTimeline, boolean isDownload) {
        if (data == null) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_share_fail));
        } else {
            // isDownload is handed to DiarySharePosterCallback together with the scene.
            new DiarySharePosterView(AppContext.getContext()).bindSubject(data, new DiarySharePosterCallback(isDownload, isTimeline));
        }
    }

    public static void shareBrandShop(BrandShopListShareInfo shareInfo, boolean isTimeline) {
        if (shareInfo == null) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_share_fail));
        } else {
            new BrandShopSharePosterView(AppContext.getContext()).bind(shareInfo, new BrandShopSharePosterCallback(isTimeline));
        }
    }

    public static void shareContentList(List<MYShareContent> shareContents, boolean isTimeline) {
        if (shareContents == null) {
            return;
        }
        MYShareContent shareContent = null;
        if (shareContents != null) {
            // Takes the first entry whose platform matches the scene, friends for timeline and
            // weixin for chat, and ignores later matches. Entries must be non-null, and no match
            // ends silently.
            for (MYShareContent content: shareContents) {
                if (isTimeline && content.platform == MYShareContent.SharePlatform.friends) {
                    shareContent = content;
                    break;
                } else if (!isTimeline && content.platform == MYShareContent.SharePlatform.weixin) {
                    shareContent = content;
                    break;
                }
            }
        }

        if (shareContent == null) {
            return;
        }

        String title;
        if (isTimeline && TextUtils.isEmpty(shareContent.title)) {
            title = shareContent.content;
        } else {
            title = shareContent.title;
        }
        String description = isTimeline ? title : shareContent.content;
        String share_mia_url;
        // An empty share URL falls back to https plus the API domain, unsigned.
        if (TextUtils.isEmpty(shareContent.share_mia_url)) {
            share_mia_url = "https://" + DomainConfig.apiDomain;
        } else {
            share_mia_url = shareContent.share_mia_url;
        }
        shareLink(title, description, shareContent.image, share_mia_url, isTimeline);
    }

    public static void sharePlus(PlusShareInfo share, boolean isTimeline) {
        if (share == null) {
            return;
        }
        // Fields pass straight to shareLink with no fallbacks; an empty image still gets the asset
        // icon there.
        String content = share.share_content;
        String title = share.share_title;

        String share_mia_url = share.share_mia_url;
        shareLink(title, content, share.share_img_url, share_mia_url, isTimeline);
    }

    public static void shareLink(
            final String title,
            final String description,
            final String imageUrl,
            final String shareUrl,
            final boolean isTimeline) {

        // Public link entry point; it always uses an empty prefix.
        shareLinkWithTitle("", title, description, imageUrl, shareUrl, isTimeline);
    }

    /**
     * Common link path. Before loading any image it checks that WeChat is installed and that its
     * API level is high enough. Each failure shows a toast and dispatches a failed share event
     * with a null id, for friends or weixin according to isTimeline.
     */
    private static void shareLinkWithTitle(
            final String sharePrefix,
            final String title,
            final String description,
            final String imageUrl,
            final String shareUrl,
            final boolean isTimeline) {
        // A null or empty imageUrl falls back to a bundled asset icon, so a thumbnail load is
        // always attempted.
        final String path = TextUtils.isEmpty(imageUrl) ? "asset://com.mia.miababy/webview_share_icon.png" : imageUrl;
        if (!isWxAppInstalled()) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_not_install_notify));
            EventDispatcher.dispatchShare(null, isTimeline ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
            return;
        }
        int wxSdkVersion = AppInitializer.getWxApi().getWXAppSupportAPI();
        // API levels below 620823552 are rejected; shareImageFile applies the same threshold.
        if(wxSdkVersion < 620823552) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_not_support_API));
            EventDispatcher.dispatchShare(null, isTimeline ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
            return;
        }

        // The image loads asynchronously, and WeChatWebpageShareCallback receives the bitmap with
        // the URL, texts, prefix and scene.
        ImageHelper.loadBitmapWithCallback(path, new WeChatWebpageShareCallback(shareUrl, title, description, sharePrefix, isTimeline));
    }

    public static void shareMiniProgram(String title, String imageUrl, String path, String shareUrl, String userName) {
        // Fixes the mini-program type to "release", which maps to type 0.
        shareMiniProgramOf(title, imageUrl, path, shareUrl, userName, "release");
    }

    public static void shareMiniProgramOf(String title, String imageUrl, String path, String shareUrl, String userName,String miniProgramType) {
        // Loads imageUrl first; WeChatImageShareCallback receives the bitmap along with the
        // remaining mini-program fields.
        ImageHelper.loadBitmapWithCallback(imageUrl, new WeChatImageShareCallback(title, path, shareUrl, userName,miniProgramType));
    }

    public static void shareMiniProgramBitmap(final String title , Bitmap bitmap, String path, String webUrl, String miniAppId) {
        sendMiniProgramWithBitmap(title, bitmap, path, webUrl, miniAppId, "release");
    }

    /**
     * Scales the bitmap to fit within 480x384 while keeping its aspect ratio, and enlarges small
     * images too. For example, 1000x500 gives factors 0.48 and 0.768, and the smaller one yields
     * 480x240; 240x192 gives 2 and 2, which yields 480x384.
     */
    public static void sendMiniProgramWithBitmap(final String title , Bitmap bitmap,String path, String webUrl, String miniAppId,String miniProgramType) {
        // 修改bitmap的大小
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // aspect ratio (横：竖): 5:4
        final int maxWidth = 480;
        final int maxHeight = 384;
        float scaleWidth = ((float) maxWidth) / width;
        float scaleHeight = ((float) maxHeight) / height;
        float scale = Math.min(scaleWidth, scaleHeight);
        matrix.setScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        // withGrayBackground fills transparent areas before compressBelow32k turns the result into
        // thumbnail bytes.
        byte[] miniAppThumbData = BitmapUtils.compressBelow32k(withGrayBackground(scaledBitmap));
        scaledBitmap.recycle();
        // The caller's bitmap is recycled here, so it must not be used after this call.
        bitmap.recycle();
        if (TextUtils.isEmpty(webUrl)) {
            // An empty web URL falls back to https plus the API domain before signing.
            webUrl = "https://" + DomainConfig.apiDomain;
        }
        // 初始化一个WXMiniProgramObject，填写xcx的原始id.
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // Both the webpage URL and the mini-program path are passed through CryptoUtils.signUrl.
        miniProgram.webpageUrl = CryptoUtils.signUrl(webUrl);
        miniProgram.userName = miniAppId;
        miniProgram.path = CryptoUtils.signUrl(path);
        // "test" maps to 1 and "preview" to 2; any other value, including null, maps to 0. Calling
        // equals on the literal keeps a null type from throwing.
        if("test".equals(miniProgramType)){
            miniProgram.miniprogramType = 1;
        } else if("preview".equals(miniProgramType)){
            miniProgram.miniprogramType = 2;
        } else {
            miniProgram.miniprogramType = 0;
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = "";
        msg.thumbData = miniAppThumbData;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // Uses an empty share id and the weixin platform, and the scene is fixed to chat, so mini
        // programs are never sent to moments here.
        request.transaction = buildTransaction("", false);
        request.message = msg;
        request.scene = SendMessageToWX.Req.WXSceneSession;
        AppInitializer.getWxApi().sendReq(request);
    }

    public static void shareGrouponStoreMiniProgram(String shareId, String path, String watermarkUrl, String fuid, String storeName, String storeUrl) {
        // The view is built with the application context. The callback holds the share id, path,
        // watermark and fuid, while bind takes the store name and URL.
        GrouponStoreMiniProgramShareView shareView = new GrouponStoreMiniProgramShareView(AppInitializer.getApplication());
        GrouponStoreMiniProgramShareCallback callback = new GrouponStoreMiniProgramShareCallback(shareId, path, watermarkUrl, fuid);
        shareView.bind(storeName, storeUrl, callback);
    }

    /** 给图片加上灰色背景. */
    static Bitmap withGrayBackground(Bitmap src) {
        Paint paint = new Paint();
        paint.setColor(0xfff6f6f6);
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(dst);
        canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), paint);
        canvas.drawBitmap(src, 0, 0, paint);
        return dst;
    }

    /**
     * isFriend true maps to the friends platform and false to weixin; the pair is serialized as
     * JSON to fill the request's transaction field.
     */
    static String buildTransaction(String shareId, boolean isFriend) {
        ShareTransaction shareTransaction = new ShareTransaction(shareId, isFriend ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin);
        return shareTransaction.toJson();
    }

    public static void shareRedBag(MyRedBagShareInfo shareInfo, boolean isTimeline) {
        if (shareInfo == null || shareInfo.share_info == null) {
            return;
        }

        MYShareContent shareContent = null;
        // Walks share_info in order. On timeline, the first friends entry renders a
        // WebViewShareImageNew poster and returns at once. In chat, the first weixin entry is kept
        // and sent as a mini program after the loop.
        for (MYShareContent content: shareInfo.share_info) {
            if (content.platform == MYShareContent.SharePlatform.friends && isTimeline) {
                shareContent = content;
                String share_url;
                // An empty share_wap_url falls back to the HTTP scheme plus the www domain,
                // unsigned; otherwise the URL is signed.
                if (TextUtils.isEmpty(shareInfo.share_wap_url)) {
                    share_url = AppUtils.getHttpScheme() + DomainConfig.wwwDomain;
                } else {
                    share_url = CryptoUtils.signUrl(shareInfo.share_wap_url);
                }
                // Uses the current user's icon as the avatar, or an empty string when nobody is
                // logged in.
                String avater = UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().icon : "";
                WebViewShareImage.ShareImageData data = new WebViewShareImage.ShareImageData(
                        "res:///" + R.drawable.share_default_pic, "", share_url, avater, shareContent.content);
                String redbagId = shareInfo.redbag_id;
                // The red bag id goes to the callback, which receives the rendered poster.
                new WebViewShareImageNew(AppContext.getContext()).bind(data, new WebViewShareWithTitleCallback(redbagId));
                return;
            } else if (content.platform == MYShareContent.SharePlatform.weixin && !isTimeline) {
                shareContent = content;
                break;
            }
        }

        if (shareContent != null) {
            // An empty applet_web_url falls back to https plus the API domain.
            String share_url = TextUtils.isEmpty(shareContent.applet_web_url) ? "https://" + DomainConfig.apiDomain : shareContent.applet_web_url;
            shareMiniProgramOf(shareContent.title, shareContent.image, shareContent.applet_path, share_url, shareContent.applet_id, shareContent.applet_type);
        }
    }

    /**
     * Checks run in order: an empty path, a missing WeChat, or a low API level each show a toast
     * and dispatch a failed share. A file that does not exist returns silently. Only after that
     * are the image object, description and thumbnail built and sent.
     */
    public static void shareImageFile(String cacheKey, String bitmapPath, final String title, boolean isTimeline) {
        if (TextUtils.isEmpty(bitmapPath)) {
            AppUtils.showToast("分享失败，图片暂未加载完成");
            EventDispatcher.dispatchShare(null, isTimeline ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
            return;
        }

        if (!isWxAppInstalled()) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_not_install_notify));
            EventDispatcher.dispatchShare(null, isTimeline ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
            return;
        }
        int wxSdkVersion = AppInitializer.getWxApi().getWXAppSupportAPI();
        if(wxSdkVersion < 620823552) {
            AppUtils.showToast(ResourceStrings.getString(R.string.Weixin_not_support_API));
            EventDispatcher.dispatchShare(null, isTimeline ? ShareApi.SharePlatfromType.friends : ShareApi.SharePlatfromType.weixin, false);
            return;
        }

        File file = new File(bitmapPath);
        if (!file.exists()) {
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        // When the API is at least 654314752 and Android is N or later, the file is shared through
        // a FileProvider content URI with read permission granted to the com.tencent.mm package.
        // In every other case the raw path is passed.
        if (AppInitializer.getWxApi().getWXAppSupportAPI() >= 654314752 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = AppInitializer.getApplication();
            String filename = null;
            if (file.exists()) {
                // The authority is the package name plus ".fileprovider", so it must match the
                // provider declared in the manifest, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                context.grantUriPermission("com.tencent.mm", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                filename = imageUri.toString();
            }
            imgObj.setImagePath(filename);
        } else {
            imgObj.setImagePath(bitmapPath);
        }

        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        String description = title;
        // Descriptions are cut to their first 1000 characters, so a 1200-character title keeps
        // 1000; a null title stays null.
        if (description != null && description.length() > 1000) {
            description = description.substring(0, 1000);
        }
        msg.description = description;

        Bitmap bmp = BitmapFactory.decodeFile(bitmapPath);
        // The thumbnail is forced to 500x500 whatever the source's aspect ratio, so non-square
        // images are stretched before compressBelow32k.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 500, 500, true);
        bmp.recycle();
        msg.thumbData = BitmapUtils.compressBelow32k(thumbBmp);
        thumbBmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // cacheKey becomes the transaction's share id.
        req.transaction = buildTransaction(cacheKey, isTimeline);
        req.message = msg;
        // Only timeline shares set a scene; chat shares keep the request's default scene.
        if (isTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        AppInitializer.getWxApi().sendReq(req);
    }

    public static void shareImageFileDefault(String bitmapPath, final String title, boolean isTimeline) {
        // Passes an empty cache key as the share id.
        shareImageFile("", bitmapPath, title, isTimeline);
    }

    public static void shareContentDefault(MYShareContent mShareContent) {
        if (mShareContent == null) return ;
        String title, description;
        // An empty title falls back to the content; the link always goes to chat.
        if (!TextUtils.isEmpty(mShareContent.title)) {
            title = mShareContent.title;
        } else {
            title = mShareContent.content;
        }
        description = mShareContent.content;
        String picUrl = mShareContent.image;

        shareLink(title, description, picUrl,mShareContent.share_mia_url,false);
    }

    public static void shareServiceProduct(ServiceProductInfo info, MYShareContent data, Context context) {
        if (data == null) {
            return;
        }

        // Always shares to timeline. ApiRequest.buildShareImage gets virtual_item_info when info
        // exists, otherwise null. If it returns an empty path, shareImageFile shows its "not
        // loaded" toast.
        if (info == null) {
            shareImageFileDefault(ApiRequest.buildShareImage(null, data, context), data.title, true);
        } else {
            shareImageFileDefault(ApiRequest.buildShareImage(info.virtual_item_info, data, context), data.title, true);
        }
    }

    public static void shareContentWithContext(MYShareContent mShareContent, Context context) {
        // Reuses the service-product path with no info, so this is a timeline image-file share.
        shareServiceProduct(null, mShareContent, context);
    }

    /**
     * Alters the caller's mShareContent: an empty share URL or image is replaced in place with a
     * default. Chat shares, and timeline posts with neither image_url nor a video cover, send a
     * plain link whose description is the content. Other timeline shares render a
     * SubjectShareView.
     */
    public static void shareSubject(MYSubject subject, boolean isTimeline, MYShareContent mShareContent, Context context) {
        if(subject == null || mShareContent == null) return;

        String title;
        title = mShareContent.content;
        String share_mia_url = mShareContent.share_mia_url;
        if(share_mia_url == null || share_mia_url.equals("")){
            mShareContent.share_mia_url = AppUtils.getHttpScheme() + DomainConfig.wwwDomain;
        }
        String picUrl = mShareContent.image;
        if(picUrl == null || picUrl.equals("")){
            mShareContent.image = AppUtils.getHttpScheme()+"cdn.example/d1/p3/2016/04/21/fc/fd4/fcf4b48fe16504ed8812f014e5d0b266.png";
        }
        if(isTimeline){
            if((subject.image_url == null || subject.image_url.isEmpty())
                    && (subject.video_info == null || subject.video_info.cover_image == null)){
                shareLink(mShareContent.title, title,mShareContent.image,mShareContent.share_mia_url,isTimeline);
            } else {
                if(mShareContent == null || subject == null) return ;
                SubjectShareCallback shareCB = new SubjectShareCallback(mShareContent);
                String share_mia_url2 = mShareContent.share_mia_url;
                if(share_mia_url2 == null){
                    share_mia_url2 = AppUtils.getHttpScheme() + DomainConfig.wwwDomain;
                }
                Bitmap bitmap = null;
                try {
                    // Encodes the signed share URL as a QR code. If encoding fails, the bitmap
                    // stays null and the view is still given the share data.
                    bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(share_mia_url2));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                SubjectShareView subjectShareView = new SubjectShareView(context);
                // The listener is set before setShareData, so SubjectShareCallback is in place
                // when the view reports the finished bitmap.
                subjectShareView.setOnBitmapCreateDoneListener(shareCB);
                subjectShareView.setShareData(subject, mShareContent,bitmap);
            }
        } else {
            shareLink(mShareContent.title, title,mShareContent.image,mShareContent.share_mia_url,isTimeline);
        }
    }

    public static void shareLabel(MYLabel label, boolean isTimeline, MYShareContent mShareContent) {
        if (label == null || mShareContent == null) {
            return;
        }
        // On timeline the content replaces the title; the description is the content in both
        // scenes. An empty share URL is overwritten in the caller's object.
        String title = mShareContent.title;
        String description = mShareContent.content;
        if (isTimeline) {
            title = mShareContent.content;
        }
        String share_mia_url = mShareContent.share_mia_url;
        if (share_mia_url == null || share_mia_url.equals("")) {
            mShareContent.share_mia_url = AppUtils.getHttpScheme() + DomainConfig.wwwDomain;
        }
        shareLink(title, description,mShareContent.image,mShareContent.share_mia_url,isTimeline);
    }

    /**
     * Same title and description rule as shareInfo but with no URL fallback; shareContent must be
     * non-null.
     */
    public static void shareContentMoments(MYShareContent shareContent, boolean isTimeline) {
        String title;
        if (isTimeline && TextUtils.isEmpty(shareContent.title)) {
            title = shareContent.content;
        } else {
            title = shareContent.title;
        }
        String description = isTimeline ?  title : shareContent.content;
        shareLink(title, description, shareContent.image, shareContent.share_mia_url, isTimeline);
    }

    public static void shareImageUrl(String url, boolean isTimeline){
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An empty URL is ignored. Otherwise the image is saved to a new random .jpg download
        // file, and ShareSaveCallback, built with isTimeline, handles the saved file.
        BitmapUtils.saveToFile(url, FileUtils.newRandomDownloadFile(".jpg"), new ShareSaveCallback(isTimeline));
    }
}
