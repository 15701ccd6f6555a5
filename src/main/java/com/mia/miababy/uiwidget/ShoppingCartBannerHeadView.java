/*
 * A shopping cart header that holds a recommendation banner, hidden until ad data with at least
 * one entry is present. requestAdData asks the API for the cart banner with error display turned
 * off; on success the response content goes to refreshData. refreshData turns each ad into banner
 * data, sizes the banner from the first ad's picture and shows the banner, and it hides the banner
 * when the data is null or empty. onPause is forwarded to the banner.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.AdBannerInfoContent;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class ShoppingCartBannerHeadView extends FrameLayout {

    public CartRecommendBannerView mBannerView;
    public AdBannerInfoContent mRecommendAdData;
    public ShoppingCartBannerHeadView(Context context) {
        super(context);

        mBannerView = new CartRecommendBannerView(context);
        addView(mBannerView);
        // Starts hidden so the header takes no space before any ad data arrives.
        mBannerView.setVisibility(View.GONE);
    }

    private boolean hasRecommendAdData() {
        // A null content object, a null list and an empty list each count as having no data.
        return mRecommendAdData != null && mRecommendAdData.adInfos != null && !mRecommendAdData.adInfos.isEmpty();
    }

    public void onPause() {
        mBannerView.onPause();
    }

    public void requestAdData() {
        FollowApi.getAdBanner(MYBannerData.BannerType.cart, new ApiCallback<AdBannerInfo>() {

            @Override
            protected boolean needShowError() {
                // Failures show no error to the user, and refreshData is not called, so the banner
                // keeps its current state.
                return false;
            }

            @Override
            public void onRequestError(BaseDTO baseDTO) { super.onRequestError(baseDTO); }

            @Override
            public void onRequestSuccess(BaseDTO baseDTO) {
                super.onRequestSuccess(baseDTO);
                AdBannerInfo data = (AdBannerInfo) baseDTO;
                refreshData(data.content);
            }
        });
    }

    public void refreshData(AdBannerInfoContent adBannerInfoContent) {
        // Stored before the check, so an empty response also replaces older data and hides the
        // banner.
        mRecommendAdData = adBannerInfoContent;
        if(hasRecommendAdData()) {
            ArrayList<MYBannerData> list = new ArrayList<MYBannerData>();
            for (MYBannerInfo adInfo : adBannerInfoContent.adInfos) {
                MYBannerData o = new MYBannerData();
                o.image_url = adInfo.pic.getUrl();
                o.target_url = adInfo.url;
                list.add(o);
            }
            // The banner gets the width and height of the first picture only, for example 750 and
            // 200, and every slide uses that size.
            if(adBannerInfoContent.adInfos.get(0) != null) {
                mBannerView.setCartBannerRatio(adBannerInfoContent.adInfos.get(0).pic.getWidth(), adBannerInfoContent.adInfos.get(0).pic.getHeight());
            }
            // Replaces the banner's slides with the new list instead of adding to them.
            mBannerView.resetBannerData(list);
            mBannerView.setVisibility(View.VISIBLE);
        }else {
            mBannerView.setVisibility(View.GONE);
        }
    }
}
