/*
 * Lays out a newer share poster off screen for saving as a JPEG. It has a product image, sharer
 * avatar and name, a promotion line, a struck original price, a sale price and a QR code.
 * bindShareInfo sets the texts and QR code at once, sizes loadLatch to the number of present image
 * URLs, and starts PlusGiftBagImageThread with that count. loadImage counts down immediately for
 * empty URLs and otherwise loads through ShareNewImageLoadCallback. getShareImagePath measures the
 * view at 375dp width and saves it to a new random .jpg file.
 */
package com.mia.miababy.module.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.WebViewShareImageInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.concurrent.CountDownLatch;

public class WebViewPlusGiftBagShareNewImage extends RelativeLayout {

    @BindView(R.id.product_image)
    ImageView mProductImage;
    @BindView(R.id.share_title)
    TextView mShareTitle;
    @BindView(R.id.product_price)
    TextView mProductPrice;
    @BindView(R.id.header_image)
    ImageView mHeaderImage;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.qr_code_image)
    ImageView mQrCodeImage;
    @BindView(R.id.share_promotion)
    TextView mSharePromotion;
    @BindView(R.id.original_price)
    DeleteLineTextView mOriginalPrice;

    Handler handler = new ShareNewImageHandler(this);

    int loadedCount;
    /**
     * Sized in bindShareInfo to the count of non-empty item_pic and sharer_avatar URLs, so it is
     * between 0 and 2.
     */
    CountDownLatch loadLatch;
    ShareNewImageCallback listener;

    public interface ShareNewImageCallback{
        void onImagePathReady(String localPath);
        void onLoadFinished();
    }

    public WebViewPlusGiftBagShareNewImage(Context context) {
        super(context);
        inflate(getContext(), R.layout.web_view_plus_gifts_bag_new_share_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Exact 375dp width with UNSPECIFIED height, so the poster's height follows its content before
     * it is saved.
     */
    final String getShareImagePath() {
        int widthPixel = UiUtils.dpToPx(375.0F);
        this.measure(View.MeasureSpec.makeMeasureSpec(widthPixel, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return AppUtils.saveViewAsImage(this, 375, FileUtils.newRandomDownloadFile(".jpg"));
    }

    public final void bindShareInfo(WebViewShareImageInfo shareImageInfo, ShareNewImageCallback listener) {
        this.listener = listener;

        // Encodes the signed qrcode_url. A WriterException is only logged and leaves the QR view
        // blank.
        if(!TextUtils.isEmpty(shareImageInfo.qrcode_url)) {
            try {
                Bitmap bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(shareImageInfo.qrcode_url));
                this.mQrCodeImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        this.mSharePromotion.setText(shareImageInfo.share_promote_string);
        // Most texts default to white; only the sharer name defaults to 0xFF333333.
        this.mSharePromotion.setTextColor(AppUtils.parseColor(shareImageInfo.share_promote_color, Color.WHITE));

        this.mShareTitle.setText(shareImageInfo.share_title);
        this.mShareTitle.setTextColor(AppUtils.parseColor(shareImageInfo.share_title_color, Color.WHITE));

        this.mUsername.setText(shareImageInfo.sharer_name);
        this.mUsername.setTextColor(AppUtils.parseColor(shareImageInfo.sharer_name_color, 0xFF333333));

        // Left unchanged when original_price is empty; otherwise it shows the same ¥ sign as the
        // sale price, with no size span.
        if (!TextUtils.isEmpty(shareImageInfo.original_price)) {
            String text = "\u00A5".concat(NumberFormatter.format3(shareImageInfo.original_price));
            this.mOriginalPrice.setText(text);
            this.mOriginalPrice.setTextColor(AppUtils.parseColor(shareImageInfo.original_price_color, Color.WHITE));
        }


        if (!TextUtils.isEmpty(shareImageInfo.sale_price)) {
            this.mProductPrice.setTextColor(AppUtils.parseColor(shareImageInfo.sale_price_color, Color.WHITE));
            // The span from 0 to 1 enlarges only the leading ¥ to 19sp, and the digits keep the
            // view's own size.
            this.mProductPrice.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format3(shareImageInfo.sale_price), 0, 1)
                    .setAbsoluteSize(UiUtils.spToPx(19.0F))
                    .build());
        }

        // Only two image slots are counted. Example: a product picture with no avatar gives a
        // count of 1.
        int imageLoadCount = 0;
        if (!TextUtils.isEmpty(shareImageInfo.item_pic)) imageLoadCount++;
        if (!TextUtils.isEmpty(shareImageInfo.sharer_avatar)) imageLoadCount++;

        // Created before the thread starts, because loadImage counts it down.
        this.loadLatch = new CountDownLatch(imageLoadCount);
        new PlusGiftBagImageThread(this, shareImageInfo, imageLoadCount).start();
    }

    /**
     * synchronized on the poster, so concurrent load callbacks do not lose increments.
     */
    final synchronized void  onImageLoaded() {
        loadedCount++;
    }

    /**
     * An empty URL counts down at once so waiting never stalls. A present URL leaves the latch
     * alone here and continues in ShareNewImageLoadCallback with the view and the circle-crop
     * flag.
     */
    static void loadImage(WebViewPlusGiftBagShareNewImage image, String url, ImageView imageView, boolean circleCrop) {
        // 没有图片地址时直接计数，不再等待加载
        if (TextUtils.isEmpty(url)) {
            image.loadLatch.countDown();
            return;
        }
        ImageHelper.loadBitmapWithCallback(url, new ShareNewImageLoadCallback(image, imageView, circleCrop));
    }
}
