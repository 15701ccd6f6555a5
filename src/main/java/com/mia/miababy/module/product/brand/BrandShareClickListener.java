package com.mia.miababy.module.product.brand;

import com.mia.miababy.uiwidget.ShareDialog;

/**
 * Both targets share one path; true means moments and false means a chat share.
 */
final class BrandShareClickListener implements ShareDialog.OnShareClickListener {
    final BrandDetailActivity activity;

    BrandShareClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareToWechatClick() {
        BrandDetailActivity.sharePoster(activity, false);
    }

    @Override
    public final void onShareToMomentsClick() {
        BrandDetailActivity.sharePoster(activity, true);
    }
}
