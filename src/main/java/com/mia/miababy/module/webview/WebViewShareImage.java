/*
 * Lays out a share poster with a background, product, QR code, sharer avatar and optional caption,
 * and saves it as an image once three flags are set. bind stores the callback, encodes the signed
 * QR URL when there is one, and sets the caption. It then starts the background, product and
 * avatar loads with their own callbacks, and pre-marks the avatar when no avatar URL is given.
 * notifyIfReady requires mainLoaded, qrLoaded and avatarLoaded all to be true before it saves at
 * width 360 and hands the path to callback. ShareImageData carries the five inputs and is also
 * used by WebViewShareImageNew.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public class WebViewShareImage extends FrameLayout {

    SimpleDraweeView mainImage;
    private SimpleDraweeView qrCodeImage;
    SimpleDraweeView footerImage;

    private MiaTextView descView;

    RoundedImageView userIconImage;

    public WebViewShareImage(Context context) {
        this(context, null);
    }

    public WebViewShareImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewShareImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.web_view_shara_image_view, this);

        this.mainImage = (SimpleDraweeView) this.findViewById(R.id.webview_main_image);
        this.qrCodeImage = (SimpleDraweeView) this.findViewById(R.id.web_view_share_qrcode);
        this.footerImage = (SimpleDraweeView) this.findViewById(R.id.webview_footer_image);
        this.userIconImage = (RoundedImageView) this.findViewById(R.id.web_view_share_user_icon);
        this.descView = (MiaTextView) this.findViewById(R.id.web_view_share_desc);
    }

    public final void bind(ShareImageData imageData, ShareImageCallback2 callback) {
        // Null data returns before the callback is stored, so nothing is ever reported.
        if (imageData == null) {
            return;
        }

        this.callback = callback;

        // An empty QR URL leaves the layout's default image; an encoding failure is only logged.
        if (!TextUtils.isEmpty(imageData.qrCodeUrl)) {
            try {
                this.qrCodeImage.setImageBitmap(QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(imageData.qrCodeUrl)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        // 图片省略文案
        this.descView.setText(imageData.descText);
        // GONE when the caption is empty, so the caption takes no space in the saved poster.
        this.descView.setVisibility(TextUtils.isEmpty(imageData.descText) ? GONE : VISIBLE);

        ImageHelper.loadBitmapWithCallback(imageData.backgroundUrl, new WebViewShareImageTopCallback(this));
        ImageHelper.loadBitmapWithCallback(imageData.productUrl, new WebViewShareImageBottomCallback(this));

        // Set before the avatar load starts. With no avatar URL the avatar counts as ready, and
        // only the other two flags gate the save.
        this.avatarLoaded = TextUtils.isEmpty(imageData.avatarUrl);
        // 分享人头像
        ImageHelper.loadBitmapWithCallback(imageData.avatarUrl, new WebViewShareImageQrCallback(this));
    }

    // 所有图片加载完成后生成分享图
    static void notifyIfReady(WebViewShareImage image) {
        // The flags start false and bind sets only avatarLoaded. All three must be true before the
        // view is saved, and the path then goes to the callback if one was given.
        if (image.mainLoaded && image.qrLoaded && image.avatarLoaded) {
            String path = AppUtils.saveViewAsImage(image, 360);
            ShareImageCallback2 callback = image.callback;
            if (callback != null) {
                callback.onComplete(path);
            }
        }
    }

    boolean mainLoaded;
    boolean qrLoaded;
    boolean avatarLoaded;
    ShareImageCallback2 callback;

    /**
     * Plain holder of the poster inputs. Any field may be empty; bind checks the QR URL, caption
     * and avatar URL for emptiness.
     */
    public final static class ShareImageData {
        public String backgroundUrl;
        public String productUrl;
        public String qrCodeUrl;
        public String avatarUrl;
        public String descText;

        public ShareImageData(String backgroundUrl, String productUrl, String qrCodeUrl, String avatarUrl, String descText) {
            this.backgroundUrl = backgroundUrl;
            this.productUrl = productUrl;
            this.qrCodeUrl = qrCodeUrl;
            this.avatarUrl = avatarUrl;
            this.descText = descText;
        }
    }

    /**
     * Receives the path of the saved image.
     */
    public interface ShareImageCallback2 {
        void onComplete(String path);
    }
}
