/*
 * Turns an ad-banner response into the banner at the top of the shopping cart. The response
 * content is stored on the header view, and each ad becomes an image URL plus target URL pair. The
 * banner view is then resized, filled and shown, or hidden when there is nothing to show. Errors
 * are not shown to the user because shouldShowError returns false.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AdBannerInfo;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

final class BannerAdCallback extends ApiCallbacks.ResponseCallback<AdBannerInfo> {

    final ShoppingCartBannerHeadView bannerView;

    BannerAdCallback(ShoppingCartBannerHeadView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        AdBannerInfo bannerInfo = (AdBannerInfo) baseDTO;
        ShoppingCartBannerHeadView view = this.bannerView;
        // The content is stored before the emptiness check, so an empty response still replaces
        // any earlier ad content on the view.
        view.adContent = bannerInfo.content;
        if (view.adContent != null && view.adContent.adInfos != null && !view.adContent.adInfos.isEmpty()) {
            ArrayList<MYBannerData> datas = new ArrayList<MYBannerData>();
            for (MYBannerInfo item : view.adContent.adInfos) {
                MYBannerData bannerData = new MYBannerData();
                bannerData.image_url = item.pic.getUrl();
                bannerData.target_url = item.url;
                datas.add(bannerData);
            }
            // The first ad's picture sets the aspect ratio for every slide; for example, a 750x200
            // picture gives all slides that shape, whatever the size of the later pictures.
            if(view.adContent.adInfos.get(0) != null){
                view.recommendBannerView.setBannerRatio(view.adContent.adInfos.get(0).pic.getWidth(),
                        view.adContent.adInfos.get(0).pic.getHeight());
            }
            view.recommendBannerView.resetBannerData(datas);
            view.recommendBannerView.setVisibility(View.VISIBLE);
        } else {
            // A null content, a null ad list or an empty ad list all hide the banner.
            view.recommendBannerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
