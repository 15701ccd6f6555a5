/*
 * Shows a home-page pop-up ad image as wide as the screen. Before show, either setAd (a home ad)
 * or setImageAd (a bare image and link) must be called, because onCreate reads ad.image. A tap on
 * the image either claims a coupon through ChannelApi with CouponToastCallback or opens the ad
 * URL, and then it dismisses. CenteredAdDismissListener reads the adFromHome and adFromImage flags
 * to decide what it saves to GeneralCache.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 首页弹窗广告
 */
public final class CenteredAdDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-visible with both flags so CenteredAdDismissListener can read them; only one flag is
     * set per setter call.
     */
    MYHomeAd ad;
    boolean adFromHome;
    boolean adFromImage;
    private SimpleDraweeView adImage;
    private View closeButton;

    public CenteredAdDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    public final Dialog setAd(MYHomeAd ad) {
        this.ad = ad;
        this.adFromHome = true;
        return this;
    }

    public final Dialog setImageAd(MYImage image, String url) {
        this.ad = new MYHomeAd();
        // show_close is set to 1 here, and showClose() later uses this field to decide whether the
        // close button is shown and whether the dialog can be cancelled.
        this.ad.show_close = 1;
        this.ad.image = image;
        this.ad.url = url;
        this.adFromImage = true;
        return this;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_home_centered_ad);
        this.getWindow().getAttributes().width = UiUtils.getScreenWidth();

        this.adImage = (SimpleDraweeView) this.findViewById(R.id.ad_image);
        this.closeButton = this.findViewById(R.id.ad_close);
        this.adImage.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);

        // The image size is halved before the dp-to-px conversion, e.g. a 750x1000 image is laid
        // out as 375x500 dp.
        int imageWidth = UiUtils.dpToPx((float) (this.ad.image.getWidth() / 2));
        int imageHeight = UiUtils.dpToPx((float) (this.ad.image.getHeight() / 2));
        // If the result is wider than the screen, the width is held to the screen width and the
        // height follows from the image's aspect ratio; otherwise the halved size is used as it
        // is.
        if (imageWidth > UiUtils.getScreenWidth() ) {
            UiUtils.setLayoutSize(this.adImage, UiUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.adImage.setAspectRatio(this.ad.image.getAspectRatio());
        }else {
            UiUtils.setLayoutSize(this.adImage, imageWidth, imageHeight);
        }

        ImageHelper.display(this.ad.image.getUrl(), this.adImage);

        this.closeButton.setVisibility(this.ad.showClose() ? View.VISIBLE : View.GONE);
        // With no close button, back is ignored too, so tapping the image is the only way to
        // leave.
        this.setCancelable(this.ad.showClose());
        this.setCanceledOnTouchOutside(false);

        this.setOnDismissListener(new CenteredAdDismissListener(this));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_image:
                if (this.ad == null) return;
                // Only ads that came through setAd are tracked.
                if(this.adFromHome) EventTracker.onEventHomeCenteredAdClick(this.ad.url);
                // Coupon ads claim the batch given by target_id; dismiss runs straight after the
                // call without waiting for the response.
                if (this.ad.isReceiveCoupon()) {
                    //领券
                    ChannelApi.bindManyUserByBatchCode(this.ad.target_id, new CouponToastCallback(this));
                } else {
                    ActivityLauncher.openUrl(getContext(), this.ad.url);
                }
                this.dismiss();
                break;
            case R.id.ad_close:
                this.dismiss();
                break;
        }
    }
}
