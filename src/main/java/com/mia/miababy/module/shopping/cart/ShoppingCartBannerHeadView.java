/*
 * Hosts a CartRecommendBannerView that starts hidden. loadAd requests the cart ad from
 * /banner/getAd/, sending the cart banner type's name as type. The response is parsed into
 * AdBannerInfo and handed to a BannerAdCallback built with this view.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.model.AdBannerInfoContent;
import com.mia.miababy.model.MYBannerData;

public class ShoppingCartBannerHeadView extends FrameLayout {

    public AdBannerInfoContent adContent;
    public CartRecommendBannerView recommendBannerView;

    public ShoppingCartBannerHeadView(Context context) {
        this(context, null);
    }

    public ShoppingCartBannerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.recommendBannerView = new CartRecommendBannerView(context);
        this.addView(this.recommendBannerView);
        // GONE, so the header takes no space until the banner is made visible.
        this.recommendBannerView.setVisibility(GONE);
    }

    public final void loadAd(){
        UserApi.getHostWithParams("/banner/getAd/", AdBannerInfo.class, new BannerAdCallback(this), new BaseApi.ApiParam("type", MYBannerData.BannerType.cart.name()));
    }

}
