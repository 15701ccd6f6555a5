/*
 * Shows one community post: author icon and nickname, optional text, and at most one picture whose
 * on-screen size is fitted into fixed dp bounds. setData keeps the post so that tapping the
 * picture opens the preview of all its images from the first. The card view's style is passed
 * through unchanged.
 */
package com.mia.miababy.module.plus.shop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.NewPlusCommunityInfo;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class NewPlusShopSingleView extends LinearLayout implements View.OnClickListener {
    /**
     * The bounds are converted to pixels once, when the class loads, using the display density at
     * that time.
     */
    private static final int MAX_IMAGE_WIDTH = UiUtils.dpToPx(289.0F);
    private static final int MAX_IMAGE_HEIGHT = UiUtils.dpToPx(150.0F);
    private static final int MIN_IMAGE_WIDTH = UiUtils.dpToPx(70.0F);
    SimpleDraweeView mUserIcon;
    TextView mUserNameView;
    TextView mContentView;
    SimpleDraweeView mImageView;
    NewPlusShopCardView mCardView;
    private NewPlusCommunityInfo info;

    public NewPlusShopSingleView(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.new_plus_shop_single_img_layout, this);
        ButterKnife.bind(this);
        // Only the picture is clickable; the rest of the row ignores taps.
        this.mImageView.setOnClickListener(this);
    }

    public final void setData(NewPlusCommunityInfo info, int style) {
        this.info = info;
        mCardView.setStyle(style);
        ImageHelper.display(info.icon, mUserIcon);
        mUserNameView.setText(info.nick_name);
        mContentView.setText(info.intro);
        // The text view is hidden when intro is empty or null.
        this.mContentView.setVisibility(TextUtils.isEmpty(info.intro) ? GONE : VISIBLE);

        if (info.imgs != null && !info.imgs.isEmpty()) {
            this.mImageView.setVisibility(View.VISIBLE);
            MYImage reImg = info.imgs.get(0);
            int myWidth;
            int myHeight;
            // Only the first image is sized, from its reported width and height. At density 1, a
            // 578x100 image exceeds the width only, so it becomes 289 wide and 100*289/578 = 50
            // high, keeping its ratio.
            if (reImg.width > MAX_IMAGE_WIDTH && reImg.height <= MAX_IMAGE_HEIGHT) {
                myWidth = MAX_IMAGE_WIDTH;
                myHeight = reImg.height * myWidth / reImg.width;
            } else if (reImg.height > MAX_IMAGE_HEIGHT && reImg.width <= MAX_IMAGE_WIDTH) {
                myHeight = MAX_IMAGE_HEIGHT;
                myWidth = reImg.width * myHeight / reImg.height;
                if (myWidth < MIN_IMAGE_WIDTH) {
                    myWidth = MIN_IMAGE_WIDTH;
                }
            } else if (reImg.width > MAX_IMAGE_WIDTH && reImg.height > MAX_IMAGE_HEIGHT) {
                myWidth = MAX_IMAGE_WIDTH;
                myHeight = MAX_IMAGE_HEIGHT;
            } else {
                myWidth = reImg.width;
                myHeight = reImg.height;
            }
            // The computed size is written into the existing layout params object.
            LayoutParams params = (LayoutParams) mImageView.getLayoutParams();
            params.width = myWidth;
            params.height = myHeight;
            ImageHelper.display(info.imgs.get(0).url, this.mImageView);
        } else {
            this.mImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.info != null && this.info.imgs != null && !this.info.imgs.isEmpty() ) {
            // The preview always starts at index 0, the same image this view shows.
            ActivityLauncher.openImagePreviewDefault((Activity) getContext(), this.info.imgs, 0, ImagePreviewActivity.PreviewType.ProductRateImage);
        }
    }
}
