/*
 * Builds a share poster for one diary subject. It shows the author's name, the title followed by
 * the text, and a QR code of the signed share URL. The poster can be saved as a JPEG image.
 * bindSubject fills the text and the QR code first. It then counts how many remote images (the
 * cover and the author icon) still need to load, creates imageLatch with that count, and starts a
 * ShareImageThread. getShareImagePath measures the view at a fixed 375dp width and writes it to a
 * new random download file. A null subject skips all of this and only reports onNoSubject.
 */
package com.mia.miababy.module.sns.health;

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
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.concurrent.CountDownLatch;

public class DiarySharePosterView extends FrameLayout {

    ImageView mBg;
    ImageView mImage;
    SimpleDraweeView mHeaderIcon;
    TextView mUsername;
    TextView mContent;
    ImageView mQrCodeImage;

    /**
     * Set only when bindSubject gets a non-null subject. On the null-subject path the listener is
     * called once and never stored.
     */
    DiarySharePosterCallbackListener listener;

    public DiarySharePosterView(Context context) {
        super(context);

        inflate(getContext(), R.layout.sns_diary_share_poster, this);
        ButterKnife.bind(this);
    }

    public interface DiarySharePosterCallbackListener {
        void onPosterReady(String imagePath);

        void onNoSubject();
    }

    Handler handler = new PosterHandler(this);
    /**
     * Replaced by a new latch on every bindSubject call, sized to the number of images still to be
     * loaded.
     */
    CountDownLatch imageLatch;
    int loadedCount;

    final void onImageLoaded() {
        // Locks on the view itself so callbacks arriving from other threads don't lose increments
        // of loadedCount. Only the counter changes here; imageLatch is not counted down.
        synchronized(this) {
            int loaded = loadedCount;
            loadedCount = loaded + 1;
        }
    }

    final String getShareImagePath() {

        // The width is fixed at exactly 375dp and the height is UNSPECIFIED, so the view measures
        // to the full height of its content before being rendered to a bitmap.
        measure(View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(375.0F), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return AppUtils.saveViewAsImage(this, 375,
                FileUtils.newRandomDownloadFile(".jpg"));
    }

    public final void bindSubject(MYSubject item, DiarySharePosterCallbackListener listener) {
        // A null subject returns before any view or field is touched, so earlier content and any
        // earlier listener stay as they were.
        if (item == null) {
            if (listener != null) {
                listener.onNoSubject();
            }
            return;
        }
        this.listener = listener;
        if (item.user_info != null) {
            mUsername.setText(item.user_info.getName());
        }
        // The title always gets a trailing space. For title "Walk" and empty text the result is
        // "Walk ". A null title becomes the literal "null ".
        final String concat = (item.title + " ") + (!TextUtils.isEmpty(item.text) ? item.text : "");
        mContent.setText(concat);
        // A QR code is drawn only when the first share_info entry has a non-empty share_mia_url.
        // Otherwise mQrCodeImage keeps whatever image it already had.
        if (item.share_info != null && !item.share_info.isEmpty() && !TextUtils.isEmpty(item.share_info.get(0).share_mia_url)) {

            try {

                final Bitmap bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(item.share_info.get(0).share_mia_url));
                mQrCodeImage.setImageBitmap(bitmap);

            } catch (WriterException e) {
                // An encoding failure is only logged. The poster continues without a new QR
                // bitmap.
                e.printStackTrace();
            }
        }

        // one latch count per image that still has to be loaded
        int count = 0;
        if (item.cover_image != null && !TextUtils.isEmpty(item.cover_image.getUrl())) {
            count += 1;
        }
        if (item.user_info != null && !TextUtils.isEmpty(item.user_info.icon)) {
            count += 1;
        }
        // The count is 0, 1 or 2. For example, a cover URL without a user icon gives 1. A latch
        // created with 0 is already open, so await on it returns at once.
        imageLatch = new CountDownLatch(count);
        new ShareImageThread(this, item, count).start();
    }
}
