/*
 * Shows the member-area banner carousel. The constructor marks the banner as the member type and
 * hides the slide indicator. Each slide is built as a centre-cropped image with a placeholder.
 * Banner data is requested from the member banner path, and MemberBannerCallback receives the
 * reply for this view.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.MemberBannerDto;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.uiwidget.MYBannerView;

import java.util.HashMap;

/**
 * 会员banner
 */
public class MemberBannerView extends MYBannerView {

    public MemberBannerView(Context context) {
        this(context, null);
    }

    public MemberBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The banner type is set in the constructor, so it is already in place before any data is
        // requested or shown.
        this.setBannerType(MYBannerData.BannerType.member);
        this.mSlideImageView.setIndicatorVisible(false);
    }

    @Override
    public View initiateBannerView(Context context, Object itemData) {
        // Every item passed in must be an MYBannerData, or this cast throws ClassCastException.
        final MYBannerData bannerData = (MYBannerData) itemData;

        SimpleDraweeView imageView = new SimpleDraweeView(context);
        Drawable placeholderImage = this.getResources().getDrawable(R.drawable.empty_photo);
        imageView.getHierarchy().setPlaceholderImage(placeholderImage, ScalingUtils.ScaleType.CENTER_CROP);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ImageHelper.display(bannerData.image_url, imageView);

        // Each slide carries its own banner data as its tag, and every slide shares this view as
        // its click listener.
        imageView.setTag(bannerData);
        imageView.setOnClickListener(this);

        return imageView;
    }

    private final int bannerHeight = UiUtils.dpToPx(40.0F);

    @Override
    public void requestBannerData() {
        // No extra query parameters are sent. The callback is given this view so that the reply
        // can reach it.
        MemberApi.getHost("/member/banner/", MemberBannerDto.class, new MemberBannerCallback(this), new HashMap<String, Object>());
    }

}
