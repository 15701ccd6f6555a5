/*
 * Connects the share dialog's two buttons to BrandItemView.shareBrandPoster for the held item
 * view, passing false for the WeChat button and true for the Moments button.
 */
package com.mia.miababy.module.homepage.view.recommend;

import com.mia.miababy.uiwidget.ShareDialog;

final class BrandShareListener implements ShareDialog.OnShareClickListener {
    private final BrandItemView brandItemView;
    BrandShareListener(BrandItemView itemView) {
        this.brandItemView = itemView;
    }

    @Override
    public void onShareToWechatClick() {
        BrandItemView.shareBrandPoster(brandItemView, false);
    }

    @Override
    public void onShareToMomentsClick() {
        BrandItemView.shareBrandPoster(brandItemView, true);
    }
}
