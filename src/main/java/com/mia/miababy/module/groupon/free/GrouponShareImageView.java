/*
 * Builds the regular groupon share poster and saves it as an image file. bind fills the countdown,
 * the QR code, the texts and the prices. If the current user has an avatar URL, it loads that
 * first through GrouponShareInfoImageCallback; otherwise it calls loadImages for the product
 * picture and the background. createShareImageIfReady takes the view and saves it only once
 * bgLoaded and qrLoaded are both true, so whichever download finishes last triggers the save.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageViewNew;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public class GrouponShareImageView extends FrameLayout {

    /**
     * These three image views are package-private, unlike the text views, so other classes in this
     * package can reach them.
     */
    ImageView mainImage;
    RoundedImageViewNew productImage;
    RoundedImageViewNew userIcon;
    private RoundedImageViewNew qrCodeView;
    private TextView productNameView;
    private TextView priceView;
    private TextView frontTextView;
    private TextView preCountView;
    private TextView originalPriceView;
    private TextView userText;
    private TextView countDownView;
    private TextView grouponTagView;
    private TextView freeLabelView;
    private TextView preContentView;
    private LinearLayout freeLabelLayout;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private LinearLayout countDownLayout;

    /**
     * Both flags start false, and createShareImageIfReady requires both to be true before saving.
     */
    boolean bgLoaded;
    boolean qrLoaded;

    /**
     * Set only by bind; it may be null, in which case the poster is still saved but nobody is
     * told.
     */
    OnShareImageCallback shareImageCallback;

    public interface OnShareImageCallback {
        void onImageReady();
        void onImageCreated(String imagePath);
    }

    public GrouponShareImageView(Context context) {
        this(context, null);
    }

    public GrouponShareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.mia_groupon_share_image_layout, this);

        mainImage = (ImageView) findViewById(R.id.main_image);
        qrCodeView = (RoundedImageViewNew) findViewById(R.id.groupon_share_qrcode);
        productImage = (RoundedImageViewNew) findViewById(R.id.groupon_product_image);
        productNameView = (TextView) findViewById(R.id.groupon_product_name_view);
        priceView = (TextView) findViewById(R.id.groupon_price_view);
        frontTextView = (TextView) findViewById(R.id.groupon_top_pre_title);
        preCountView = (TextView) findViewById(R.id.groupon_top_pre_count);
        userIcon = (RoundedImageViewNew) findViewById(R.id.user_icon);
        userText = (TextView) findViewById(R.id.user_text);
        originalPriceView = (TextView) findViewById(R.id.original_price);
        countDownView = (TextView) findViewById(R.id.count_down);
        grouponTagView = (TextView) findViewById(R.id.groupon_tag);
        freeLabelView = (TextView) findViewById(R.id.free_label);
        freeLabelLayout = (LinearLayout) findViewById(R.id.free_label_layout);
        hourView = (TextView) findViewById(R.id.hour);
        minuteView = (TextView) findViewById(R.id.minute);
        secondView = (TextView) findViewById(R.id.second);
        countDownLayout = (LinearLayout) findViewById(R.id.count_down_layout);
        preContentView = (TextView) findViewById(R.id.groupon_tv_content);
    }

    public final void bind(GrouponShareInfo shareInfo, OnShareImageCallback listener) {
        // A null info leaves both the view and any earlier callback untouched.
        if(shareInfo == null) return;
        shareImageCallback = listener;

        long startTime = shareInfo.startTime;
        int remaining_second = shareInfo.remaining_second;
        // A zero or negative count hides the countdown with INVISIBLE, so it still keeps its space
        // in the layout.
        if (remaining_second <= 0) {
            countDownLayout.setVisibility(View.INVISIBLE);
        } else {
            countDownLayout.setVisibility(View.VISIBLE);
            // Subtracts the time passed since startTime, which must be an elapsedRealtime reading.
            // For example, 3600 seconds with 600000 ms passed leaves 3000000 ms.
            MYRemainTime remainTime = TimeUtils.toRemainHours(remaining_second * 1000 - (SystemClock.elapsedRealtime() - startTime));
            // Negative parts are clamped to 0, so a countdown that has already run out shows 00
            // rather than a minus sign.
            hourView.setText(formatTwoDigits(remainTime.hour > 0 ? remainTime.hour : 0));
            minuteView.setText(formatTwoDigits(remainTime.minute > 0 ? remainTime.minute : 0));
            secondView.setText(formatTwoDigits(remainTime.second > 0 ? remainTime.second : 0));
        }

        // As on the one-fen poster, the QR code holds the signed share URL. An encoding failure
        // only prints the trace and leaves the slot empty.
        if(!TextUtils.isEmpty(shareInfo.share_url)) {
            try {
                qrCodeView.setRoundCorner(UiUtils.dpToPx(6),UiUtils.dpToPx(6),UiUtils.dpToPx(6),UiUtils.dpToPx(6));
                qrCodeView.setImageBitmap(QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(shareInfo.share_url)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        frontTextView.setVisibility(!TextUtils.isEmpty(shareInfo.frontText) ? View.VISIBLE : View.GONE);
        frontTextView.setText(shareInfo.frontText);
        preCountView.setVisibility(!TextUtils.isEmpty(shareInfo.afterText) ? View.VISIBLE : View.GONE);
        // Every run of digits in afterText is coloured and enlarged to 38sp through the \d+
        // pattern; in "3 left", only the 3 changes.
        preCountView.setText(new SpanUtils.SpannableBuilder(shareInfo.afterText, "\\d+")
                .setColor(0xfffdf25d)
                .setAbsoluteSize(UiUtils.spToPx(38)).build());

        userText.setVisibility(!TextUtils.isEmpty(shareInfo.beforeText) ? View.VISIBLE : View.GONE);
        userText.setText(shareInfo.beforeText);

        // pre_price replaces the layout's text only when it is non-empty.
        if (!TextUtils.isEmpty(shareInfo.pre_price)) {
            preContentView.setText(shareInfo.pre_price);
        }

        // A negative price keeps the layout's text. Indexes 0 and 1 bracket the currency sign,
        // which alone is set to 20sp.
        if(shareInfo.groupon_price >= 0f) {
            priceView.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format2(shareInfo.groupon_price), 0, 1)
                    .setAbsoluteSize(UiUtils.spToPx(20)).build());
        }

        if(shareInfo.sale_price >= 0f) {
            originalPriceView.setText(" ¥" + NumberFormatter.format2(shareInfo.sale_price));
        }

        // The name comes from groupon_name here, while the one-fen poster uses item_name.
        if(!TextUtils.isEmpty(shareInfo.groupon_name)) {
            productNameView.setText(shareInfo.groupon_name);
        }
        grouponTagView.setVisibility(!TextUtils.isEmpty(shareInfo.grouponSign) ? View.VISIBLE : View.GONE);
        grouponTagView.setText(shareInfo.grouponSign);

        // An empty freeGrouponText hides the whole label layout, not just its text view.
        freeLabelLayout.setVisibility(!TextUtils.isEmpty(shareInfo.freeGrouponText) ? View.VISIBLE : View.GONE);
        freeLabelView.setText(shareInfo.freeGrouponText);

        // The avatar callback gets shareInfo and the callback for the steps that follow; without
        // an avatar URL, the other loads start at once.
        if(UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().icon)) {
            ImageHelper.loadBitmapWithCallback(UserSession.getCurrentUser().icon, new GrouponShareInfoImageCallback(this, shareInfo, listener));
        } else {
            loadImages(shareInfo);
        }
    }

    /**
     * The product picture uses GrouponShareRoundImageCallback and the background uses
     * GrouponShareQrImageCallback; an empty URL skips that download.
     */
    void loadImages(GrouponShareInfo shareInfo) {
        if(!TextUtils.isEmpty(shareInfo.item_pic)) {
            ImageHelper.loadBitmapWithCallback(shareInfo.item_pic, new GrouponShareRoundImageCallback(this));
        }

        if(!TextUtils.isEmpty(shareInfo.share_bg_img)) {
            ImageHelper.loadBitmapWithCallback(shareInfo.share_bg_img, new GrouponShareQrImageCallback(this));
        }
    }

    /**
     * Pads single digits to two, so 7 becomes "07" and 12 stays "12". Wider values pass through,
     * so 120 stays "120".
     */
    private static String formatTwoDigits(int value) {
        String valueStr;
        if (value > 9) {
            valueStr = String.valueOf(value);
        } else {
            valueStr = "0" + String.valueOf(value);
        }
        return valueStr;
    }

    // Once both images are in place, renders the view and hands the result to the callback
    static void createShareImageIfReady(GrouponShareImageView view) {
        if (view.bgLoaded && view.qrLoaded) {
            String imagePath = AppUtils.saveViewAsImage(view, 375);
            OnShareImageCallback callback = view.shareImageCallback;
            // The file is written even without a callback; only the notification is skipped.
            if (callback != null) {
                callback.onImageCreated(imagePath);
            }
        }
    }
}
