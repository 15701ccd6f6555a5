/*
 * Builds a share card for a subject and turns the rendered view into an image. setShareData fills
 * the header, author, title, text, QR bitmap and tags. It then starts asynchronous bitmap loads
 * for either the subject's images or a single cover picture, plus the author icon. The
 * imagesLoaded and iconLoaded flags, together with loadedCount, record load progress.
 * notifyIfReady renders the view only once both flags are true and passes the result to the
 * listener.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class SubjectShareView extends FrameLayout {

    private TextView userNameView, genderView, birthView;
    private FlowLayout tagLayout;
    private TextView shareTitleView;
    private TextView shareContentView;
    private OnBitmapCreateDoneListener bitmapListener;

    private LinearLayout childContainer, nameContainer, shareImageContainer;
    private ArrayList<MYImage> imageInfos;
    private String  imageUrl;
    ImageView picView;
    private FrameLayout videoContainer;
    /**
     * Both flags must be true before notifyIfReady renders. Each flag is set when its load
     * finishes, or at once when there is nothing to load.
     */
    boolean iconLoaded, imagesLoaded;
    /**
     * Counts completed image loads reported through onImageLoaded; the count is compared with the
     * size of imageInfos.
     */
    private int loadedCount = 0;

    RatioFrescoImageView headImage;
    private ImageView qrImageView, titleImageView;

    public SubjectShareView(Context context) {
        this(context, null);
    }

    public SubjectShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundResource(android.R.color.white);

        LayoutInflater.from(getContext()).inflate(R.layout.activity_card_detail_share, this);

        headImage = (RatioFrescoImageView) findViewById(R.id.headImage_share);
        childContainer = (LinearLayout) findViewById(R.id.ll_child_contariner);
        nameContainer = (LinearLayout) findViewById(R.id.ll_name_contariner);
        shareImageContainer = (LinearLayout) findViewById(R.id.ll_share_imagecontainer);
        tagLayout = (FlowLayout) findViewById(R.id.tagFlowLayout);
        genderView = (TextView) findViewById(R.id.gender);
        birthView = (TextView) findViewById(R.id.birth);
        picView = (ImageView) findViewById(R.id.sd_pic);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        userNameView = (TextView) findViewById(R.id.tv_share_user_name);
        shareTitleView = (TextView) findViewById(R.id.sharetitle);
        shareContentView = (TextView) findViewById(R.id.sharecontent);
        qrImageView = (ImageView) findViewById(R.id.qrImage);
        titleImageView = (ImageView) findViewById(R.id.share_title);

    }

    /**
     * A null subject returns before anything is set. shareContent must be non-null, because its
     * image field is read without a check.
     */
    public final void setShareData(MYSubject subject, MYShareContent shareContent, Bitmap bitmap) {
        if (subject == null) {
            return;
        }

        // Beta-report reviews get a different header drawable.
        if(subject.item_koubei != null && subject.item_koubei.isBetaReport()){
            titleImageView.setImageResource(R.drawable.toppick_subject_share_header);
        }else{
            titleImageView.setImageResource(R.drawable.bg_group_subject_share_header);
        }
        if(subject.user_info != null){
            // The title row is handled only when user_info is present, and it is shown only for a
            // non-empty title.
            if(subject.title != null && !TextUtils.isEmpty(subject.title)){
                nameContainer.setVisibility(VISIBLE);
                shareTitleView.setText(subject.title);
            }else{
                nameContainer.setVisibility(GONE);
            }

            userNameView.setText(subject.user_info.nickname);

            // Only a user_status of 1 or 2 counts. A null or any other status leaves isPregnant
            // false, which hides birthView.
            Boolean isPregnant = (subject.user_info.user_status!=null)&&(subject.user_info.user_status == 1 || subject.user_info.user_status == 2);
            String birth = subject.user_info.getChildAge();
            if(TextUtils.isEmpty(birth)||!isPregnant){//重置
                birthView.setVisibility(View.GONE);
            }else{
                birthView.setVisibility(VISIBLE);
                birthView.setText(birth);
            }
            String sex = subject.user_info.getChildSexString();
            // Without a sex string, the gender view is GONE when the birth text is visible and
            // INVISIBLE otherwise, so that it still holds its space in the row.
            if(TextUtils.isEmpty(sex)){//重置
                if(birthView.getVisibility() == View.VISIBLE){
                    genderView.setVisibility(View.GONE);
                }else{
                    genderView.setVisibility(View.INVISIBLE);
                }
            }else{
                genderView.setVisibility(View.VISIBLE);
                genderView.setText(sex);
            }

        }

        if(bitmap != null){
            qrImageView.setImageBitmap(bitmap);
        }


        shareContentView.setText(subject.text);

        imageInfos = subject.image_infos;
        imageUrl = shareContent.image;
        // One SimpleDraweeView is inflated and appended per image, each with its own callback.
        // onImageLoaded counts completions against the size of this list.
        if(imageInfos != null && imageInfos.size() > 0){
            videoContainer.setVisibility(View.GONE);
            for(int i = 0; i < imageInfos.size(); i++){
                MYImage imageInfo = imageInfos.get(i);
                SimpleDraweeView picView = (SimpleDraweeView) LayoutInflater.from(this.getContext()).inflate(R.layout.miyagroup_share_pic_item, null);
                // A bottom padding of size30px separates stacked images.
                picView.setPadding(0, 0, 0 , (int) getContext().getResources().getDimension(R.dimen.size30px));

                shareImageContainer.addView(picView);
                ShareImageLoadCallback callBack = new ShareImageLoadCallback(this, picView);
                ImageHelper.loadBitmapWithCallback( imageInfo.getUrl(), callBack);
            }

        }else if(imageUrl != null && !TextUtils.isEmpty(imageUrl)){
            // Single-picture case: the image list is hidden and the picture container is shown
            // instead.
            shareImageContainer.setVisibility(GONE);
            videoContainer.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) picView.getLayoutParams();
            float imageRatio = 9 / 16f;

            // The height follows a 16:9 frame across the screen width minus size72px. If that
            // dimension resolves to 72 px on a 1080 px screen, the height is (1080 - 72) × 9/16 =
            // 567 px.
            layoutParams.height = (int)((UiUtils.getScreenWidth() - getResources().getDimension(R.dimen.size72px)) * imageRatio);
            picView.setLayoutParams(layoutParams);
            ShareBitmapCallback callback = new ShareBitmapCallback(this);
            ImageHelper.loadBitmapWithCallback(imageUrl, callback);
        }else{
            // With no images and no picture URL there is nothing to wait for, so the image half of
            // the readiness check is marked done.
            imagesLoaded = true;
        }

        this.setLabels(subject.group_labels);

        // The icon URL must be non-blank after trimming; otherwise no load starts.
        if (subject.user_info != null && subject.user_info.icon != null && !TextUtils.isEmpty(subject.user_info.icon.trim())) {
            ShareBitmapScaleCallback iconCallback = new ShareBitmapScaleCallback(this);
            ImageHelper.loadBitmapWithCallback(subject.user_info.icon, iconCallback);

        } else {
            // No icon callback will arrive, so readiness is checked here. If the images are also
            // done, the view is rendered right away.
            iconLoaded = true;
            notifyIfReady();
        }

    }

    /**
     * Uses the same reuse-and-trim scheme as the labels in SubjectContentView. Here, though, the
     * click listener is attached only when a view is first created, with the id of the label at
     * that index at that time.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if(labels == null || labels.isEmpty()) {
            tagLayout.removeAllViews();
            tagLayout.setVisibility(View.GONE);
            return;
        }

        tagLayout.setVisibility(View.VISIBLE);

        final int labelsCount = labels.size();
        for(int i = 0; i < labelsCount; i++) {
            TextView label = (TextView) tagLayout.getChildAt(i);
            if(label == null) {
                boolean setPadding = i > 0;
                String id = labels.get(i) == null ? null : labels.get(i).id;

                label = new TextView(this.getContext());
                label.setTextSize(13);
                label.setTextColor(getTextColor());
                if(setPadding) {
                    label.setPadding(UiUtils.dpToPx(5), 0, 0, 0);
                }

                label.setOnClickListener(new ShareLinkClickListener(this, id));
                tagLayout.addView(label);
            }

            label.setText(String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title));
        }

        // Removes the children beyond labelsCount; with equal counts the range is empty.
        tagLayout.removeViews(labelsCount, tagLayout.getChildCount() - labelsCount);
    }

    /**
     * synchronized makes the increment and the comparison one step across threads. With 3 images,
     * the third call sets imagesLoaded and checks readiness.
     */
    synchronized  final void onImageLoaded() {
        this.loadedCount ++;
        // The test is equality, not >=, so only the call that reaches the count triggers the
        // readiness check.
        if(this.loadedCount == this.imageInfos.size()) {
            this.imagesLoaded = true;
            this.notifyIfReady();
        }
    }

    final void notifyIfReady() {
        if (this.imagesLoaded && this.iconLoaded) {
            // The whole view is rendered through AppUtils.saveViewAsImage, and the returned string
            // goes to the listener. The image is saved even when no listener is set.
            String image = AppUtils.saveViewAsImage(this, 360);
            if(bitmapListener != null) {
                bitmapListener.onBitmapCreated(image);
            }
        }
    }

    public void setOnBitmapCreateDoneListener(OnBitmapCreateDoneListener listener) {
        bitmapListener = listener;
    }

    /**
     * Called with the string from saveViewAsImage once the card has been rendered.
     */
    public interface OnBitmapCreateDoneListener {
        void onBitmapCreated(String filePath);
    }

    private static ColorStateList getTextColor() {
        int[][] states = new int[][]{
                new int[] {android.R.attr.state_pressed},
                new int[] { android.R.attr.state_enabled}
        };
        int[] colors = new int[]{0xFFDC0064, UiUtils.getColor(R.color.app_color)};
        return new ColorStateList(states, colors);
    }

    /**
     * Draws a black rounded rectangle with a 20 px corner radius, then paints the source with
     * SRC_IN so that only pixels inside that shape are kept. The output has the same size as the
     * source.
     */
    public static Bitmap roundCorners(Bitmap bitmap) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rectF, 20, 20, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        }catch (Exception e){
            return bitmap;
        }
    }

    // Crops the bitmap into a circle of the given size
    static Bitmap toCircleBitmap(Bitmap bitmap, int size) {
        // A filled circle serves as the mask, and SRC_IN keeps the bitmap only inside it. The
        // bitmap is drawn at the origin without scaling, so only its top-left size × size area is
        // used.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The division is done on integers before the float conversion, so a size of 101 gives a
        // radius of 50.0, not 50.5.
        float radius = size / 2;
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
