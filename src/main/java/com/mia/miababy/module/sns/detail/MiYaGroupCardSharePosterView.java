/*
 * A share poster for a feed card. bind lays out up to three image tiles from the feed's images and
 * shows or hides the author row. It fills in the intro, title and text, a QR code of the
 * friends-platform share URL and three recommended blog titles, then starts a
 * SharePosterImageLoader. The callback, handler, loadedCount and image views are package-visible
 * for that loader and SharePosterHandler. The static preloadImages fetches up to three images and
 * reports through an ImagesLoadListener. toRoundedBitmap crops a bitmap into a circle.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.ArrayList;

public class MiYaGroupCardSharePosterView extends LinearLayout {

    public interface ShareCallback {
        void onComplete();

        void onComplete(String imagePath);
    }

    ShareCallback callback;
    Handler handler = new SharePosterHandler(this);
    /**
     * Package-visible counter that starts at zero. This class never changes it.
     */
    int loadedCount = 0;

    SimpleDraweeView imageOne;
    SimpleDraweeView imageTwo;
    SimpleDraweeView imageThree;

    private ImageView triangleIcon;
    ImageView headImage;
    private TextView nameView;
    private TextView descView;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout qrLayout;
    private ImageView qrCodeView;
    private TextView firstCardTitle;
    private TextView secondCardTitle;
    private TextView thirdCardTitle;

    private int imageGap;
    private int imageSize;

    public MiYaGroupCardSharePosterView(Context context) {
        this(context, null);
    }

    public MiYaGroupCardSharePosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiYaGroupCardSharePosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.miyagroup_card_share_poster, this);

        this.imageGap = UiUtils.dpToPx(5);
        getContext();
        // Three small tiles fill the display width after 15dp for the gaps. For example, on a
        // 1080px display at 3x density, (1080 - 45) / 3 = 345px.
        this.imageSize = (UiUtils.getDisplayWidth() - UiUtils.dpToPx(15)) / 3;
        this.imageOne = (SimpleDraweeView) findViewById(R.id.one);
        this.imageTwo = (SimpleDraweeView) findViewById(R.id.two);
        this.imageThree = (SimpleDraweeView) findViewById(R.id.three);

        this.triangleIcon = (ImageView) findViewById(R.id.triangle_icon);
        this.headImage = (ImageView) findViewById(R.id.headImage);
        this.nameView = (TextView) findViewById(R.id.name);
        this.descView = (TextView) findViewById(R.id.desc);
        this.titleView = (TextView) findViewById(R.id.title);
        this.contentView = (TextView) findViewById(R.id.content);
        this.qrLayout = (LinearLayout) findViewById(R.id.qrLayout);
        this.qrCodeView = (ImageView) findViewById(R.id.qrCode);

        this.firstCardTitle = (TextView) findViewById(R.id.cardTitle1);
        this.secondCardTitle = (TextView) findViewById(R.id.cardTitle2);
        this.thirdCardTitle = (TextView) findViewById(R.id.cardTitle3);
    }

    /**
     * Returns the first entry for the friends platform, or an empty string if none exists. A null
     * list throws here, and in bind that call sits inside the try.
     */
    private static String getFriendShareUrl(ArrayList<MYShareContent> shareContents) {
        for (MYShareContent content : shareContents) {
            if (content.platform == MYShareContent.SharePlatform.friends) {
                return content.share_mia_url;
            }
        }
        return "";
    }

    public final void bind(MYSubject feed, ShareCallback callback) {
        this.callback = callback;
        // A null feed reports onComplete with no path right away. callback must be non-null in
        // that case.
        if (feed == null) {
            this.callback.onComplete();
            return;
        }

        if (feed.image_url != null && !feed.image_url.isEmpty()) {
            boolean isBlog = "blog".equals(feed.type);
            ArrayList<String> images = feed.image_url;
            RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) imageOne.getLayoutParams();
            RelativeLayout.LayoutParams paramsTwo = (RelativeLayout.LayoutParams) imageTwo.getLayoutParams();
            RelativeLayout.LayoutParams paramsThree = (RelativeLayout.LayoutParams) imageThree.getLayoutParams();

            // The big tile spans two small tiles plus one gap. With a 345px tile and a 15px gap
            // that is 705px.
            paramsOne.height = imageSize * 2 + imageGap;
            // Blog cards, and cards with fewer than three images, show one tile at full width.
            if (isBlog || images.size() < 3) {
                paramsOne.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageTwo.setVisibility(GONE);
                imageThree.setVisibility(GONE);
            } else {
                // In the three-tile layout the big tile is square, with its width equal to its
                // height.
                paramsOne.width = imageSize * 2 + imageGap;
                paramsTwo.height = imageSize;
                paramsTwo.width = imageSize;
                paramsThree.height = imageSize;
                paramsThree.width = imageSize;
                imageTwo.setVisibility(VISIBLE);
                imageThree.setVisibility(VISIBLE);
            }
            imageOne.setVisibility(VISIBLE);
        }else{
            imageOne.setVisibility(GONE);
            imageTwo.setVisibility(GONE);
            imageThree.setVisibility(GONE);
        }

        // Knowledge cards hide the author row. Every other type reads user_info.getName, and the
        // intro check below reads user_info for all types, so user_info must be non-null.
        if ("knowledge".equals(feed.type)) {
            headImage.setVisibility(GONE);
            nameView.setVisibility(GONE);
            triangleIcon.setVisibility(GONE);
        } else {
            headImage.setVisibility(VISIBLE);
            nameView.setVisibility(VISIBLE);
            triangleIcon.setVisibility(VISIBLE);
            nameView.setText(feed.user_info.getName());
        }
        if (TextUtils.isEmpty(feed.user_info.doozer_intro)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
            // The intro is shown inside square brackets, for example "[intro]".
            descView.setText("["+feed.user_info.doozer_intro+"]");
        }
        titleView.setText(feed.title);
        contentView.setText(feed.text);
        // One try covers all of these steps, so the first failure silently skips the rest. A QR
        // failure leaves all three blog titles unset. Only two recommend_blogs sets the first two
        // titles and leaves the third as it was.
        try{
            String signUrl = CryptoUtils.signUrl(getFriendShareUrl(feed.share_info));
            Bitmap bitmap = QrCodeGenerator.encodeToBitmap(signUrl);
            qrCodeView.setImageBitmap(bitmap);
            firstCardTitle.setText(feed.recommend_blogs.get(0).title);
            secondCardTitle.setText(feed.recommend_blogs.get(1).title);
            thirdCardTitle.setText(feed.recommend_blogs.get(2).title);
        }catch (Exception e){

        }

        // The loader starts only after all text and layout have been bound.
        new SharePosterImageLoader(this, feed).start();
    }


    final String getShareImagePath() {
        // Measures at exactly 375dp wide with no height limit, the same as the product poster,
        // then saves a JPEG at a 375 width.
        int width = UiUtils.dpToPx(375);
        int measureWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.measure(measureWidth, measureHeight);
        return AppUtils.saveViewAsImage(this, 375, FileUtils.newRandomDownloadFile(".jpg"));
    }

    public interface ImagesLoadListener {
        void onAllLoaded();

        void onLoadFailed();
    }

    /**
     * At most the first three URLs are loaded, so 5 URLs mean 3 requests. A null or empty list
     * reports onAllLoaded at once.
     */
    public static void preloadImages(ArrayList<String> images, ImagesLoadListener listener) {
        if (images == null || images.isEmpty()) {
            listener.onAllLoaded();
            return;
        }
        int loadSize = images.size() > 3 ? 3 : images.size();
        ImageCountCallback callback = new ImageCountCallback(loadSize, listener);
        for (int i=0; i<loadSize; i++) {
            ImageHelper.loadBitmapWithCallback(images.get(i), callback);
        }
    }

    /**
     * onAllLoaded fires only when the success count reaches total. Each failure calls
     * onLoadFailed, so several failures can report several times, and onAllLoaded is then never
     * reached.
     */
    private static final class ImageCountCallback implements ImageHelper.Callback {
        private int loaded = 0;
        private int total = 0;
        private ImagesLoadListener listener;

        public ImageCountCallback(int total, ImagesLoadListener listener) {
            this.total = total;
            this.listener = listener;
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            this.loaded++;
            if (this.loaded == this.total && this.listener != null) {
                this.listener.onAllLoaded();
            }
        }

        @Override
        public final void onFailure() {
            if (this.listener != null) {
                this.listener.onLoadFailed();
            }
        }
    }

    /**
     * Crops the centered square of the bitmap and masks it to a circle whose radius is half the
     * side. For example, a 200x100 bitmap gives clip 50, source (50,0,150,100) and a 100x100
     * output with radius 50. The radius uses integer division first, so a width of 101 gives 50.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left;
        float top;
        float right;
        float bottom;
        float dst_left;
        float dst_top;
        float dst_right;
        float dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // The canvas starts fully transparent, so the corners outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the bitmap's pixels only where the circle was painted. The circle's color
        // only serves as the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

}
