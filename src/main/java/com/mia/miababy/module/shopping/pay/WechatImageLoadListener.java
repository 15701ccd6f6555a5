package com.mia.miababy.module.shopping.pay;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.dto.PaySuccessTips;

/**
 * Image listener for the brand picture.
 */
final class WechatImageLoadListener extends ImageHelper.SimpleControllerListener {

    final PaySuccessActivity activity;
    final PaySuccessTips.PaySuccessTipsWrapper wrapper;
    final SimpleDraweeView brandImageView;

    WechatImageLoadListener(PaySuccessActivity activity, PaySuccessTips.PaySuccessTipsWrapper wrapper, SimpleDraweeView brandImageView) {
        this.activity = activity;
        this.wrapper = wrapper;
        this.brandImageView = brandImageView;
    }

    @Override
    public final void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        ImageHelper.display(this.wrapper.applet_brand_info.brand_pic_url, this.brandImageView);
    }

}
