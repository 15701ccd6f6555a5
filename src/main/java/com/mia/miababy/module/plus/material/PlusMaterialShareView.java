/*
 * A LinearLayout that renders a product share card and saves it as a JPEG. The card shows the
 * product image, brand logo, prices, promotion tag, share text, sharer avatar and a QR code.
 * bindShare fills the text and QR code on the calling thread, then starts ShareImageThread. That
 * thread loads up to three images, waits on a CountDownLatch and posts 0 or 1 to ShareHandler. The
 * image listeners count successes into finishedCount through markLoaded. ShareHandler then either
 * saves the view and calls onShareReady with the path, or calls onShareFailed.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.concurrent.CountDownLatch;

/**
 * 素材分享longImage
 */

public class PlusMaterialShareView extends LinearLayout{

    SimpleDraweeView productImage;
    SimpleDraweeView brandLogo;
    private TextView productName;
    private TextView promotionRange;
    private TextView salePrice;
    private TextView marketPrice;
    private TextView contentText;
    SimpleDraweeView headerImage;
    private ImageView qrImage;

    /**
     * Set by bindShare and read by ShareHandler, so bindShare must run before any result message
     * is handled.
     */
    ShareCallback callback;
    /**
     * Number of images loaded successfully. It changes only through markLoaded and is compared
     * with the requested count in ShareImageThread.
     */
    int finishedCount;

    /**
     * ShareHandler calls Handler's no-argument constructor, which binds it to the looper of the
     * thread that builds this view. Results posted from the worker thread are therefore handled on
     * that thread.
     */
    Handler handler = new ShareHandler(this);

    public PlusMaterialShareView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_material_share_view, this);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        brandLogo = (SimpleDraweeView) findViewById(R.id.brand_logo);
        productName = (TextView) findViewById(R.id.product_name);
        promotionRange = (TextView) findViewById(R.id.promotion_range);
        salePrice = (TextView) findViewById(R.id.sale_price);
        marketPrice = (TextView) findViewById(R.id.market_price);
        contentText = (TextView) findViewById(R.id.content);
        headerImage = (SimpleDraweeView) findViewById(R.id.header_image);
        qrImage = (ImageView) findViewById(R.id.qrImage);
    }

    final String getShareImagePath() {
        // Measures at an exact 375dp width with unbounded height, so the full card height is laid
        // out before saving. The same 375 is passed to saveViewAsImage.
        this.measure(MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(375), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Each call writes to a new random .jpg file and returns whatever saveViewAsImage returns.
        return AppUtils.saveViewAsImage(this, 375, FileUtils.newRandomDownloadFile(".jpg"));
    }

    public final void bindShare(MYSubject data, MYUserBoughtRecord userBoughtRecord, ShareCallback callback) {
        this.callback = callback;

        try {
            MYShareContent shareContent = null;
            // Only the weixin entry of share_info is used, and the first matching entry wins.
            MYShareContent.SharePlatform sharePlatform = MYShareContent.SharePlatform.weixin;
            if (data != null && data.share_info != null && !data.share_info.isEmpty()) {
                for (MYShareContent it : data.share_info) {
                    if (it.platform == sharePlatform) {
                        shareContent = it;
                        break;
                    }
                }
            }
            if (shareContent != null) {
                // When a weixin entry exists, its share_mia_url overwrites item_url on the
                // caller's own record object, so the QR code encodes that url.
                userBoughtRecord.item_url = shareContent.share_mia_url;
            }

            // The url is signed before it is encoded. A WriterException leaves qrImage unset, but
            // the rest of the card is still bound below.
            Bitmap qrBitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(userBoughtRecord.item_url));
            qrImage.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        productName.setText(userBoughtRecord.item_name);
        this.salePrice.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format2(userBoughtRecord.sale_price), 0, 1)
                .setAbsoluteSize(UiUtils.spToPx(16)).build());
        this.marketPrice.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format2(userBoughtRecord.market_price), 0)
                .setStrikethrough().build());

        if(TextUtils.isEmpty(userBoughtRecord.promotion_range)){
            promotionRange.setVisibility(GONE);
        }else{
            promotionRange.setVisibility(VISIBLE);
            promotionRange.setText(userBoughtRecord.promotion_range);
        }
        contentText.setText(data.getContentDesc()); //分享语
        // item_type selects the sale-price color and the promotion-tag background. Any type not
        // listed here falls back to the normal style.
        switch (userBoughtRecord.item_type){
            case groupon:
                this.salePrice.setTextColor(UiUtils.getColor(R.color.plus_material_share_groupon_color));
                promotionRange.setBackgroundResource(R.drawable.plus_material_share_promotion_bg_groupon);
                break;
            case seckill:
                this.salePrice.setTextColor(UiUtils.getColor(R.color.plus_material_share_second_kill_color));
                promotionRange.setBackgroundResource(R.drawable.plus_material_share_promotion_bg_second_kill);
                break;
            case pick:
                this.salePrice.setTextColor(UiUtils.getColor(R.color.plus_material_share_toppick_color));
                promotionRange.setBackgroundResource(R.drawable.plus_material_share_promotion_bg_toppick);
                break;
            default:
                this.salePrice.setTextColor(UiUtils.getColor(R.color.plus_material_share_normal_color));
                promotionRange.setBackgroundResource(R.drawable.plus_material_share_promotion_bg_normal);
                break;
        }

        // The worker thread starts last, after every text field is set, so the saved image already
        // contains the bound text.
        new ShareImageThread(this, userBoughtRecord).start();
    }

    /**
     * synchronized so that concurrent listener callbacks cannot lose an increment. The increment
     * comes before countDown, so the thread released from await sees it.
     */
    final synchronized void markLoaded(CountDownLatch countDownLatch) {
        finishedCount++;
        countDownLatch.countDown();
    }

    /**
     * onShareReady receives the saved image path. onShareFailed follows when fewer images loaded
     * than were requested.
     */
    public interface ShareCallback{
        void onShareReady(String imagePath);

        void onShareFailed();
    }
}
