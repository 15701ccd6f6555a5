/*
 * Builds a shareable poster from a QR code of the share link, the user's nickname and avatar, and
 * a share picture. The finished view is then saved as an image file, and the file path goes to a
 * callback. setShareInfo fills the QR code and nickname right away. It then starts an asynchronous
 * avatar load when an avatar URL exists, and otherwise goes straight to loading the share picture.
 * The bitmap callbacks created here receive this view. The static saveShareImage renders a view
 * and reports the path to that view's stored ShareCallback.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.PlusShopShareLinkInfo;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageViewNew;
import com.mia.miababy.utils.QrCodeUtil;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.qrcode.QrCodeEncoder;

public class PlusShopShareImageView extends FrameLayout {

    ImageView qrImageView;
    RoundedImageViewNew iconView;
    private RoundedImageViewNew avatarView;
    private TextView nicknameView;

    /**
     * Set by setShareInfo and read by saveShareImage once the image file exists.
     */
    ShareCallback callback;

    public PlusShopShareImageView(Context context) {
        this(context, null);
    }

    public PlusShopShareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusShopShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.plus_shop_share_image_layout, this);
        qrImageView= (ImageView) findViewById(R.id.qr_code_image_view);
        avatarView = (RoundedImageViewNew) findViewById(R.id.share_image_avatar);
        iconView   = (RoundedImageViewNew) findViewById(R.id.share_image_view);
        nicknameView = (TextView) findViewById(R.id.nickname_view);
    }

    /**
     * A null or empty URL starts no load, so no bitmap callback is triggered from here.
     */
    final void loadShareImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageHelper.loadBitmapWithCallback(url, new ShareBitmapCallback(this));
        }
    }

    // 生成分享图并回调结果
    static void saveShareImage(PlusShopShareImageView view) {
        String path = AppUtils.saveViewAsImage(view, 375);
        // If setShareInfo never stored a callback, the image is still saved but the path is
        // reported to no one.
        if (view.callback != null) {
            view.callback.onShareImageReady(path);
        }
    }

    public final void setShareInfo(PlusShopShareLinkInfo info, MYUserPlusInfo userplusInfo, ShareCallback share) {
        // Null info returns before the callback is stored, so any earlier callback stays in place.
        if (info == null) {
            return;
        }
        this.callback = share;
        if (!TextUtils.isEmpty(info.share_mia_url)) {
            try {
                // The 6dp avatar corners are only set when a share link exists, because this call
                // sits inside that branch.
                avatarView.setRoundCorner(UiUtils.dpToPx(6.0F), UiUtils.dpToPx(6.0F), UiUtils.dpToPx(6.0F),
                        UiUtils.dpToPx(6.0F));
                // The link passes through formatUrl before encoding. A WriterException leaves the
                // QR image as it was, and the method carries on.
                qrImageView.setImageBitmap(QrCodeEncoder.createQrCode(QrCodeUtil.formatUrl(info.share_mia_url)) );
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // userplusInfo must be non-null. The current user is read only when the matching wechat
        // field is empty, and in that case it must be non-null too.
        MYUser user = UserSession.getCurrentUser();
        // The WeChat nickname comes first and the account name is the fallback. If both are empty,
        // the view keeps its previous text.
        if (!TextUtils.isEmpty(userplusInfo.wechat_nickname)) {
            nicknameView.setText(userplusInfo.wechat_nickname);
        } else if (!TextUtils.isEmpty(user.getName())) {
            nicknameView.setText(user.getName());
        }

        String avatar = null;
        if (!TextUtils.isEmpty(userplusInfo.wechat_icon)) {
            avatar = userplusInfo.wechat_icon;
        } else if (!TextUtils.isEmpty(user.icon)) {
            avatar = user.icon;
        }
        // With an avatar, the next step is up to the avatar callback, which is given info. Without
        // one, the share picture loads directly.
        if (!TextUtils.isEmpty(avatar)) {
            ImageHelper.loadBitmapWithCallback(avatar, new ShareAvatarCallback(this, info));
        } else {
            loadShareImage(info.share_img_url);
        }
    }
}
