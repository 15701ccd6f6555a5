package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.model.MiaPayBrandInfo;

/**
 * Opens the brand picture; a null brandInfo makes the tap do nothing.
 */
final class WechatGotoClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;
    final MiaPayBrandInfo brandInfo;

    WechatGotoClickListener(PaySuccessActivity activity, MiaPayBrandInfo brandInfo) {
        this.activity = activity;
        this.brandInfo = brandInfo;
    }

    @Override
    public final void onClick(View v) {
        if (this.brandInfo != null) {
            PaySuccessActivity.saveImage(this.activity, this.brandInfo.brand_pic_url);
        }
    }

}
