/*
 * Card that shows one banner image from the card's banner_card. bindData sizes the image to the
 * picture's aspect ratio and loads its URL. A tap records a card click and opens the banner URL.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.HomeRecommendBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class NewRecommendBannerItemView extends NewRecommendBaseView implements View.OnClickListener {

    private SimpleDraweeView bannerImage;
    private HomeRecommendBannerInfo bannerInfo;

    public NewRecommendBannerItemView(Context context) {
        this(context, null);
    }

    public NewRecommendBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommendBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The base constructor calls getContentView before this field is assigned, so at that
        // point the image is not placed inside the card; it is added straight to this FrameLayout
        // here instead.
        bannerImage = new SimpleDraweeView(context);
        addView(bannerImage);
        setOnClickListener(this);
    }

    @Override
    protected View getContentView() {
        return bannerImage;
    }

    @Override
    protected final void bindData() {
        super.bindData();
        if (cardInfo != null && cardInfo.banner_card != null) {
            bannerInfo = cardInfo.banner_card;
            // With no picture, the ratio falls back to a square 1:1 and the URL to an empty
            // string.
            float aspectRatio = 1;
            if (bannerInfo.pic != null) {
                aspectRatio = bannerInfo.pic.getAspectRatio();
            }
            bannerImage.setAspectRatio(aspectRatio);
            ImageHelper.display(bannerInfo.pic == null ? "" : bannerInfo.pic.getUrl(), bannerImage);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until bindData has seen a banner_card.
        if (bannerInfo == null || cardInfo == null) {
            return;
        }
        EventTracker.onEventHomeRecommendCardClick(clickEventId, bannerInfo.id, cardInfo.rec_info, null, cardInfo.type, cardInfo.model_id, cardInfo.category_id, cardInfo.from, cardInfo.position);
        ActivityLauncher.openUrl(getContext(), bannerInfo.url);
    }
}
