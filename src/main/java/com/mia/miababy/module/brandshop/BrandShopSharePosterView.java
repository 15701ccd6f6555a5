/*
 * Builds a share poster off screen. bind fills in the text and QR code, then starts a
 * ShareImageThread that loads up to two images through callbacks. Each callback counts down latch
 * and, on success, also raises loadedCount. When the latch opens, or after 10 seconds, the thread
 * posts to handler. PosterHandler then renders this view to a JPEG and reports its path to
 * listener, or reports failure. The latch and listener must be set before the thread starts.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.BrandShopListShareInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.concurrent.CountDownLatch;

/**
 * 品牌街分享海报View
 */
public class BrandShopSharePosterView extends FrameLayout {
    ImageView mBg;
    ImageView mImage;
    SimpleDraweeView mHeaderIcon;
    TextView mUsername;
    TextView mContent;
    ImageView mQrCodeImage;

    /**
     * Built with the no-argument Handler constructor while the view is being constructed, so
     * messages are handled on the Looper of the thread that creates the view.
     */
    Handler handler = new PosterHandler(this);
    CountDownLatch latch;
    /**
     * Raised only when an image loads successfully, then compared with the expected count to
     * decide between success and failure.
     */
    int loadedCount; // 已经加载完成图片的的数量
    BrandShopSharePosterCallbackListener listener;

    public BrandShopSharePosterView(Context context) {
        super(context);
        inflate(context, R.layout.sns_diary_share_poster, this);
        ButterKnife.bind(this);
    }

    /**
     * 海报回调接口
     */
    public interface BrandShopSharePosterCallbackListener {
        void onShareFailed();
        void onShareSuccess(String path);
    }

    /**
     * 填充分享信息
     */
    public final void bind(BrandShopListShareInfo info, BrandShopSharePosterCallbackListener listener) {
        if (info == null) {
            // A null info fails at once, without storing the listener.
            listener.onShareFailed();
            return;
        }
        this.listener = listener;
        this.mUsername.setText(info.nickname);
        this.mContent.setText(info.content);

        if (!TextUtils.isEmpty(info.applet_url)) {
            try {
                // The QR code encodes the signed applet URL; if encoding throws WriterException,
                // the poster is built without a QR code.
                Bitmap bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(info.applet_url));
                this.mQrCodeImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        // Holds 0 to 2. With 0 the latch opens at once, loadedCount 0 equals 0, and the share
        // succeeds immediately.
        int loadNumber = 0; // 图片需要加载数量
        if (!TextUtils.isEmpty(info.img_url)) loadNumber++;
        if (!TextUtils.isEmpty(info.icon)) loadNumber++;

        // 图片加载线程
        ShareImageThread thread = new ShareImageThread(this, info, loadNumber);
        // 初始化控制类，参数决定根据多少张图片等待图片加载完成，然后进行生成海报
        latch = new CountDownLatch(loadNumber);
        // Started only after latch is assigned, because run awaits posterView.latch.
        thread.start();
    }

    /**
     * 同步加载图片完成后记数已经完成的数量
     */
    final synchronized void markImageLoaded() {
        // Synchronized so that increments from the two image callbacks are not lost if they run at
        // the same time.
        loadedCount++;
    }

    /**
     * 获取View显示的海报图片地址
     */
    final String getShareImagePath() {
        // The width is forced to exactly 375 dp in pixels and the height is left unspecified, so
        // the view measures to its full content height before it is saved to a new random .jpg
        // file.
        this.measure(View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(375), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return AppUtils.saveViewAsImage(this, 375, FileUtils.newRandomDownloadFile(".jpg"));
    }
}
