/*
 * A second share poster layout with a main image, QR code, caption and sharer avatar, built from
 * the same WebViewShareImage.ShareImageData. bind stores the callback, encodes the signed QR URL
 * and sets the caption. It then starts the background and avatar loads with their callbacks, and
 * pre-marks the avatar when no avatar URL is given. notifyIfReady saves at width 360 once
 * mainLoaded and avatarLoaded are both true, and passes the path to the callback.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public class WebViewShareImageNew extends FrameLayout {

    SimpleDraweeView mainImage;
    private SimpleDraweeView qrCodeImage;
    SimpleDraweeView userIconImage;
    private TextView descView;

    public WebViewShareImageNew(Context context) {
        this(context, null);
    }

    public WebViewShareImageNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewShareImageNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.web_view_shara_image_new_view, this);

        this.mainImage = (SimpleDraweeView) this.findViewById(R.id.webview_main_image);
        this.qrCodeImage = (SimpleDraweeView) this.findViewById(R.id.web_view_share_qrcode);
        this.descView = (TextView) this.findViewById(R.id.des);
        this.userIconImage = (SimpleDraweeView) this.findViewById(R.id.web_view_share_user_icon);
    }

    public final void bind(WebViewShareImage.ShareImageData imageData, ShareImageNewCallback callback) {
        // Null data returns before the callback is stored, so nothing is reported.
        if (imageData == null) {
            return;
        }

        this.callback = callback;

        // The QR URL is signed and then encoded; a WriterException is only logged.
        try {
            this.qrCodeImage.setImageBitmap(QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(imageData.qrCodeUrl)));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        this.descView.setText(imageData.descText);
        // GONE when the caption is empty, so the caption takes no space in the saved poster.
        this.descView.setVisibility(TextUtils.isEmpty(imageData.descText) ? GONE : VISIBLE);

        ImageHelper.loadBitmapWithCallback(imageData.backgroundUrl, new WebViewShareImageNewTopCallback(this));

        // Set before the avatar load starts. With no avatar URL, only mainLoaded gates the save.
        this.avatarLoaded = TextUtils.isEmpty(imageData.avatarUrl);
        ImageHelper.loadBitmapWithCallback(imageData.avatarUrl, new WebViewShareImageNewBottomCallback(this));
    }

    // 主图和头像都加载完成后生成分享图
    static void notifyIfReady(WebViewShareImageNew image) {
        if (image.mainLoaded && image.avatarLoaded) {
            String path = AppUtils.saveViewAsImage(image, 360);
            ShareImageNewCallback callback = image.callback;
            if (callback != null) {
                callback.onComplete(path);
            }
        }
    }

    /**
     * Both start false, and bind sets only avatarLoaded.
     */
    boolean mainLoaded;
    boolean avatarLoaded;
    ShareImageNewCallback callback;


    public interface ShareImageNewCallback {
        void onComplete(String path);
    }

    
}
