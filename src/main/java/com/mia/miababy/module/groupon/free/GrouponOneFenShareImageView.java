/*
 * Builds a share poster for a one-fen groupon and saves it as an image file. bind fills the texts
 * and prices and draws a QR code of the signed share URL. If the current user has an avatar URL,
 * it starts loading that first and hands the rest to OneFenShareInfoImageCallback; otherwise it
 * goes straight to loadImages for the product picture and the background. Image callbacks get this
 * view, and createShareImageIfReady saves it only once bgLoaded and qrLoaded are both true, then
 * passes the file path to the listener.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageViewNew;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public class GrouponOneFenShareImageView extends FrameLayout {

    /**
     * These three image views are package-private, unlike the text views, so other classes in this
     * package can reach them.
     */
    ImageView mainImage;
    ImageView productImage;
    RoundedImageViewNew userIcon;
    private RoundedImageViewNew qrCodeView;
    private TextView productNameView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView lastUsersLabel;
    private TextView userText;

    /**
     * Both flags start false. createShareImageIfReady saves only when both are true, so the two
     * loads may finish in either order.
     */
    boolean bgLoaded;
    boolean qrLoaded;

    /**
     * Set by bind and read by createShareImageIfReady; it may be null, which that method tolerates
     * by skipping the notification.
     */
    OnShareImageListener shareImageListener;

    /**
     * onImageCreated receives the path returned by AppUtils.saveViewAsImage for the rendered
     * poster.
     */
    public interface OnShareImageListener {
        void onImageReady();
        void onImageCreated(String imagePath);
    }

    public GrouponOneFenShareImageView(Context context) {
        this(context, null);
    }

    public GrouponOneFenShareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated into this frame and its children are
     * looked up exactly once.
     */
    public GrouponOneFenShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.mia_groupon_one_share_image_layout, this);

        mainImage = (ImageView) findViewById(R.id.main_image);
        qrCodeView = (RoundedImageViewNew) findViewById(R.id.groupon_share_qrcode);
        productImage = (ImageView) findViewById(R.id.groupon_product_image);
        productNameView = (TextView) findViewById(R.id.groupon_product_name_view);
        priceView = (TextView) findViewById(R.id.groupon_price_view);
        userIcon = (RoundedImageViewNew) findViewById(R.id.user_icon);
        userText = (TextView) findViewById(R.id.user_text);
        originalPriceView = (TextView) findViewById(R.id.original_price);
        lastUsersLabel = (TextView) findViewById(R.id.last_users_label);
    }

    public final void bind(GrouponShareInfo shareInfo, OnShareImageListener listener) {
        // A null info leaves both the view and any earlier listener untouched.
        if(shareInfo == null) return;
        shareImageListener = listener;

        lastUsersLabel.setText(shareInfo.left_num);
        userText.setVisibility(!TextUtils.isEmpty(shareInfo.share_title) ? View.VISIBLE : View.GONE);
        userText.setText(shareInfo.share_title);
        // A negative price is skipped and the layout's text stays; zero is still shown. Indexes 0
        // and 1 bracket the leading currency sign, which alone gets the 20sp size.
        if(shareInfo.groupon_price >= 0f) {
            priceView.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format2(shareInfo.groupon_price), 0, 1)
                    .setAbsoluteSize(UiUtils.spToPx(20)).build());
        }

        if(shareInfo.sale_price >= 0f) {
            originalPriceView.setText(" ¥" + NumberFormatter.format2(shareInfo.sale_price));
        }

        if(!TextUtils.isEmpty(shareInfo.item_name)) {
            productNameView.setText(shareInfo.item_name);
        }

        // The QR code holds the share URL after CryptoUtils.signUrl, not the raw URL. If encoding
        // fails, the trace is printed, the QR slot stays empty, and binding continues.
        if(!TextUtils.isEmpty(shareInfo.share_url)) {
            try {
                qrCodeView.setRoundCorner(UiUtils.dpToPx(6),UiUtils.dpToPx(6),UiUtils.dpToPx(6),UiUtils.dpToPx(6));
                qrCodeView.setImageBitmap(QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(shareInfo.share_url)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // Both the avatar check and its URL come from UserSession.getCurrentUser(). The avatar
        // callback is given shareInfo and the listener for the steps that follow.
        if(UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().icon)) {
            ImageHelper.loadBitmapWithCallback(UserSession.getCurrentUser().icon, new OneFenShareInfoImageCallback(this, shareInfo, listener));
        } else {
            loadImages(shareInfo);
        }
    }

    /**
     * Starts the product picture and background downloads side by side; an empty URL skips that
     * download entirely.
     */
    final void loadImages(GrouponShareInfo shareInfo) {
        if(!TextUtils.isEmpty(shareInfo.item_pic)) {
            ImageHelper.loadBitmapWithCallback(shareInfo.item_pic, new OneFenShareImageCallback(this));
        }

        if(!TextUtils.isEmpty(shareInfo.share_bg_img)) {
            ImageHelper.loadBitmapWithCallback(shareInfo.share_bg_img, new OneFenShareQrImageCallback(this));
        }
    }

    // Once both images are in place, renders the view and hands the result to the listener
    static void createShareImageIfReady(GrouponOneFenShareImageView view) {
        if (view.bgLoaded && view.qrLoaded) {
            String imagePath = AppUtils.saveViewAsImage(view, 375);
            OnShareImageListener listener = view.shareImageListener;
            // The file is written even without a listener; only the notification is dropped.
            if (listener != null) {
                listener.onImageCreated(imagePath);
            }
        }
    }
}
