/*
 * Banner carousel built on MYBannerView that loads banners from HomeApi by banner type and builds
 * a HomeBannerItemView for each. The page-change listener and the load callback both receive this
 * view. playCurrentItemAnimation replays the animation of whichever item is showing.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.uiwidget.MYBannerView;

public class OutletBannerView  extends MYBannerView{

    public OutletBannerView(Context context) {
        this(context,null);
    }

    public OutletBannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OutletBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);

        //设置指示器线上样式
        mSlideImageView.setIndicatorDrawable(getResources().getDrawable(R.drawable.home_page_banner_indicator_icon));
        // Lifts the indicator 7 dp above the bottom edge.
        mSlideImageView.setIndicatorMargin(0,0,0, UiUtils.dpToPx(7));


        //设置监听
        mSlideImageView.addOnPageChangeListener(new OutletBannerPageListener(this));
    }

    @Override
    public void requestBannerData() {
        // The result is handled by BannerLoadCallback, which holds this view.
        HomeApi.getBanners(getBannerType(), new BannerLoadCallback(this));
    }

    @Override
    public View initiateBannerView(Context context, Object data) {
        HomeBannerItemView bannerItem = new HomeBannerItemView(context);
        bannerItem.setData((MYBannerData) data);
        // With exactly one banner the item animates as soon as it is built; with more, creating an
        // item starts no animation.
        if (mBanners != null && mBanners.size() == 1) {
            bannerItem.playAnimation();
        }

        // Item taps go to this view's click handling inherited from MYBannerView.
        bannerItem.setOnClickListener(this);

        return bannerItem;
    }

    // plays the animation of the banner item currently shown
    void playCurrentItemAnimation() {
        // The cast assumes every page was built by initiateBannerView; a null current item is
        // skipped.
        HomeBannerItemView currentItemView = (HomeBannerItemView) mSlideImageView.getCurrentItemView();
        if (currentItemView != null) {
            currentItemView.playAnimation();
        }
    }

}
