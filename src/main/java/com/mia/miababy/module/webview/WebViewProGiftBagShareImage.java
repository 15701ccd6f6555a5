/*
 * Builds the gift-bag share poster as a view and saves it to an image file. bindInfo fills the
 * texts, price and QR code, counts the nonempty image URLs, creates loadLatch with that count and
 * starts a GiftBagImageThread. GiftBagImageCallback instances fill the image views, raise
 * loadedCount through incrementLoadedCount and count the latch down. The thread then messages
 * handler, and ShareHandler either calls getShareImagePath and passes the path to listener, or
 * calls onImagesReady. listener and loadLatch must be set before the thread starts, and bindInfo
 * sets them in that order.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.WebViewShareImageInfo;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.concurrent.CountDownLatch;

public class WebViewProGiftBagShareImage extends RelativeLayout {

    ImageView mBgImg;
    ImageView mProductImage;
    TextView mShareTitle;
    TextView mProductPrice;
    TextView mShareDesc;
    ImageView mHeaderImage;
    TextView mUsername;
    TextView mCallText;
    ImageView mQrCodeImage;
    ImageView mProductIcon;
    TextView mDiscountTextView;
    DeleteLineTextView mMarkPriceView;

    /**
     * Created in the field initializer, so it is tied to the looper of the thread constructing
     * this view.
     */
    Handler handler = new ShareHandler(this);
    ShareImageCallback listener;

    public WebViewProGiftBagShareImage(Context context) {
        super(context);
        inflate(getContext(), R.layout.web_view_pro_gifts_bag_share_view, this);
        // Runs the _ViewBinding constructor, which fills the m* view fields from the inflated
        // layout.
        ButterKnife.bind(this);

    }

    /**
     * 将整个视图保存为图片
     */
    final String getShareImagePath() {
        // The width is measured as exactly 375 dp while the height is unspecified, so the poster
        // takes the height its content needs before it is saved.
        int width = 375;
        measure(View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(width),
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        return AppUtils.saveViewAsImage(this, width,
                FileUtils.newRandomDownloadFile(".jpg"));
    }

    /**
     * 绑定视图信息
     */
    public final void bindInfo(WebViewShareImageInfo info,
            ShareImageCallback listener) {
        this.listener = listener;
        // With no QR URL the layout's default image stays; an encoding failure is only logged.
        if (!TextUtils.isEmpty(info.qrcode_url)) {
            try {
                mQrCodeImage.setImageBitmap(
                        QrCodeGenerator.encodeToBitmap(
                                CryptoUtils.signUrl(info.qrcode_url)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        mShareTitle.setText(info.share_title);
        mShareDesc.setText(info.share_description);
        // The pattern matches numbers such as 12 or 3.5 in the saying, and the builder is given
        // size 56 and bold for them.
        SpannableString callString = new SpannableBuilder(info.sharer_saying,
                "\\d+\\.?\\d*").setAbsoluteSize(56)
                .setStyle(Typeface.BOLD)
                .build();
        mCallText.setText(callString);
        mUsername.setText(info.sharer_name);

        if (!TextUtils.isEmpty(info.sale_price)) {
            // The span from 0 to 1 covers only the yen sign, which is drawn at 12 sp.
            SpannableString priceString = new SpannableBuilder(
                    "¥" + NumberFormatter.formatPrice(info.sale_price),
                    0, 1).setAbsoluteSize(UiUtils.spToPx(12)).build();

            mProductPrice.setText(priceString);
        }

        // Hidden when there is no original price, though the text is still set.
        mMarkPriceView.setVisibility(
                TextUtils.isEmpty(info.original_price) ? GONE : VISIBLE);
        mMarkPriceView.setText("¥" + NumberFormatter.formatPrice(info.original_price));
        mDiscountTextView
                .setVisibility(TextUtils.isEmpty(info.price_tag) ? GONE : VISIBLE);
        mDiscountTextView.setText(info.price_tag);

        // Counts the nonempty image URLs so that total matches the loads that can succeed.
        // Example: background and product picture given, avatar and icon empty, gives 2.
        int count = 0;
        if (!TextUtils.isEmpty(info.share_bg_img)) {
            count++;
        }
        if (!TextUtils.isEmpty(info.item_pic)) {
            count++;
        }

        //分享人头像
        if (!TextUtils.isEmpty(info.sharer_avatar)) {
            count++;
        }
        //商品icon
        if (!TextUtils.isEmpty(info.item_icon)) {
            count++;
        }
        loadLatch = new CountDownLatch(count);
        new GiftBagImageThread(this, info, count).start();
    }

    /**
     * Counted down by the image callbacks and by the worker for empty URLs, and awaited by the
     * worker.
     */
    CountDownLatch loadLatch;
    /**
     * Counts successful loads only; the worker compares it with the total.
     */
    int loadedCount;

    /**
     * Synchronized so that callbacks on different threads do not lose increments.
     */
    final synchronized void incrementLoadedCount() {
        loadedCount++;
    }

    public interface ShareImageCallback {
        void onImagesReady();

        void onImageSaved(String imgPath);
    }

}
