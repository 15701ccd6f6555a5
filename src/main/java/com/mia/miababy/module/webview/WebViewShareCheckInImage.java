/*
 * Lays out a check-in share poster and saves it as an image once its pictures have arrived. bind
 * stores the callback, draws the QR code, starts the background load with CheckInImageCallbackImpl
 * and the avatar load with its own callback, and sets the name. notifyIfReady saves only when both
 * imageLoaded and avatarLoaded are true, then passes the file path to the callback.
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
import com.mia.miababy.model.WebViewShareImageInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

/**
 * 分享图
 */
public class WebViewShareCheckInImage extends FrameLayout {

    /**
     * Package-private so that CheckInImageCallbackImpl can size and fill it.
     */
    SimpleDraweeView mainImage;
    private SimpleDraweeView qrCodeImage;
    SimpleDraweeView userIconImage;
    private TextView userNameView;

    public WebViewShareCheckInImage(Context context) {
        this(context, null);
    }

    public WebViewShareCheckInImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewShareCheckInImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.web_view_shara_check_in_image_view, this);

        this.mainImage = (SimpleDraweeView) this.findViewById(R.id.webview_main_image);
        this.qrCodeImage = (SimpleDraweeView) this.findViewById(R.id.web_view_share_qrcode);
        this.userIconImage = (SimpleDraweeView) this.findViewById(R.id.web_view_share_user_icon);
        this.userNameView = (TextView) this.findViewById(R.id.web_view_share_user_name);
    }

    public final void bind(WebViewShareImageInfo imageInfo, CheckInImageCallback callback) {
        // A null info returns before anything is stored, so no callback will fire.
        if (imageInfo == null) {
            return;
        }

        // Stored before the loads start so that notifyIfReady can reach it from any load callback.
        this.callback = callback;

        try {
            // The URL is signed before it is encoded; an encoding failure is only logged.
            this.qrCodeImage.setImageBitmap(QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(imageInfo.qrcode_url)));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        ImageHelper.loadBitmapWithCallback(imageInfo.share_bg_img, new CheckInImageCallbackImpl(this));

        //分享人昵称
        this.userNameView.setVisibility(TextUtils.isEmpty(imageInfo.sharer_name) ? GONE : VISIBLE);
        this.userNameView.setText(imageInfo.sharer_name);
        // With no avatar URL the avatar counts as loaded, so only the background decides when the
        // poster is saved.
        this.avatarLoaded = TextUtils.isEmpty(imageInfo.sharer_avatar);
        // 分享人头像
        ImageHelper.loadBitmapWithCallback(imageInfo.sharer_avatar, new WebViewShareCheckInImageCallback(this));
    }

    // 背景图和头像都加载完成后生成分享图
    static void notifyIfReady(WebViewShareCheckInImage image) {
        if (image.imageLoaded && image.avatarLoaded) {
            // Saved with width 360; the returned path goes to the callback, which may be null.
            String path = AppUtils.saveViewAsImage(image, 360);
            CheckInImageCallback callback = image.callback;
            if (callback != null) {
                callback.onComplete(path);
            }
        }
    }

    /**
     * Set by CheckInImageCallbackImpl for a nonnull background bitmap; bind never clears it.
     */
    boolean imageLoaded;
    boolean avatarLoaded;
    CheckInImageCallback callback;

    public interface CheckInImageCallback {
        void onComplete(String path);
    }

}
