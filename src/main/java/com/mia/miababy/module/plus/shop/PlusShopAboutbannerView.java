/*
 * Shows one banner image at its own aspect ratio on a fixed background color, and keeps the URL
 * that a tap should lead to. setData supplies both the image and the URL.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;

public class PlusShopAboutbannerView extends LinearLayout {
    private SimpleDraweeView bannerView;
    String jumpUrl;

    public PlusShopAboutbannerView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        // A fixed ARGB color given as a signed int.
        this.setBackgroundColor(-394497);
        inflate(this.getContext(), R.layout.plus_shop_about_banner_layout, this);
        this.bannerView = (SimpleDraweeView) findViewById(R.id.about_banner);
        // The listener is given this view; the URL it can reach is the jumpUrl that setData
        // stores.
        bannerView.setOnClickListener(new AboutBannerClickListener(this));
    }

    public final void setData(MYImage image, String jumpUrl) {
        this.jumpUrl = jumpUrl;
        // The image must be non-null; its ratio sets the banner's height from its width.
        this.bannerView.setAspectRatio(image.getAspectRatio());
        ImageHelper.display(image.url, this.bannerView);
    }
}
