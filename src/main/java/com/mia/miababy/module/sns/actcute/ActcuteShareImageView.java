/*
 * Builds a shareable card view from an ActcuteShare model. bind() fills the price, description and
 * their colours, and builds the QR code, all on the calling thread. It then starts an
 * ImageLoadThread to fill the five image slots. A CountDownLatch of five is shared with that
 * thread and with each ImageLoadCallback: every slot counts it down once. loadedCount counts only
 * the slots whose bitmap arrived, so the listener hears onSucceeded only when all five loaded in
 * time.
 */
package com.mia.miababy.module.sns.actcute;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.miababy.R;
import com.mia.miababy.model.ActcuteShare;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.concurrent.CountDownLatch;

public class ActcuteShareImageView extends FrameLayout {

    ImageView backgroundView;
    SimpleDraweeView shareImageView;
    SimpleDraweeView headerView;
    ImageView prefixImageView;
    ImageView postfixImageView;
    private TextView priceView;
    private ImageView qrCodeView;
    private TextView descView;

    public ActcuteShareImageView(Context context) {
        super(context);

        inflate(getContext(), R.layout.sns_actcute_share_image_view, this);

        backgroundView = (ImageView) findViewById(R.id.background);
        shareImageView = (SimpleDraweeView) findViewById(R.id.share_image);
        headerView = (SimpleDraweeView) findViewById(R.id.header);
        prefixImageView = (ImageView) findViewById(R.id.prefix_image);
        postfixImageView = (ImageView) findViewById(R.id.postfix_image);

        priceView = (TextView) findViewById(R.id.price);
        qrCodeView = (ImageView) findViewById(R.id.share_qrcode);
        descView = (TextView) findViewById(R.id.desc);
    }

    /**
     * Number of image slots whose bitmap was delivered. ImageLoadThread compares it with 5 to
     * choose between onSucceeded and onFailed.
     */
    int loadedCount;
    /**
     * Replaced on every bind() with a count of five, one per image slot. A slot counts down
     * whether it loaded, failed, or was skipped for an empty URL.
     */
    CountDownLatch imageLatch;

    /**
     * 异步下载图片生成分享的图片
     */
    public final void bind(ActcuteShare actcuteShare, ShareImageListener listener) {

        // The QR code is built only when h5_url is non-empty, and from the signed URL. An encoding
        // failure is only logged, leaves qrCodeView as it was, and does not affect the listener's
        // outcome.
        if (!TextUtils.isEmpty(actcuteShare.h5_url)){
            try {
                Bitmap qrCode = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(actcuteShare.h5_url));
                qrCodeView.setImageBitmap(qrCode);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        priceView.setText(actcuteShare.amount);
        priceView.setTextColor(AppUtils.parseColor(actcuteShare.amount_color, 0));
        descView.setText(actcuteShare.share_text);
        descView.setTextColor(AppUtils.parseColor(actcuteShare.share_text_color, 0));

        // The latch must exist before the thread starts, because ImageLoadThread reads
        // view.imageLatch as soon as it runs.
        this.imageLatch = new CountDownLatch(5);
        new ImageLoadThread(this, actcuteShare, listener).start();
    }

    /**
     * Synchronized because load callbacks may arrive on different threads, and an unsynchronized
     * ++ could lose a count.
     */
    final synchronized void onImageLoaded() {
        loadedCount++;
    }

    /**
     * Both methods are invoked from ImageLoadThread, not from the UI thread. onFailed is called
     * when fewer than five images loaded before the wait ended.
     */
    public interface ShareImageListener {
        void onSucceeded();
        void onFailed();
    }
}
