/*
 * Listener for the product detail friend image. Once the image file exists, it chooses an applet
 * path and id from the product share info by product type, decodes the file into a bitmap and
 * shares it as a mini program card.
 */
package com.mia.miababy.api;

import android.graphics.BitmapFactory;

import com.mia.miababy.model.MYProductShareInfo;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailShareFriendImageView;

final class MiniProgramShareCallback implements ProductDetailShareFriendImageView.OnFriendImageCreateListener {
    final ShareProductInfo.ProductShareInfo shareInfo;
    final MYProductShareInfo productShareInfo;

    MiniProgramShareCallback(ShareProductInfo.ProductShareInfo shareInfo, MYProductShareInfo productShareInfo) {
        this.shareInfo = shareInfo;
        this.productShareInfo = productShareInfo;
    }

    @Override
    public final void onBitmapCreated(String filePath) {
        String appletId;
        String appletPath;
        // Picks the applet in this order. The groupon applet is used when the product is a groupon
        // product and groupon_applet is set. Otherwise the seckill applet is used for a
        // second-kill product with seckill_applet set. Otherwise common_applet is used, with empty
        // strings for both values when it is null. For example, a groupon product whose
        // groupon_applet is null falls through to the seckill check and then to common_applet.
        if (this.shareInfo.isGrouponProduct() && this.productShareInfo.groupon_applet != null) {
            appletPath = this.productShareInfo.groupon_applet.applet_path;
            appletId = this.productShareInfo.groupon_applet.applet_id;
        } else if (this.shareInfo.isSecondKillProduct() && this.productShareInfo.seckill_applet != null) {
            appletPath = this.productShareInfo.seckill_applet.applet_path;
            appletId = this.productShareInfo.seckill_applet.applet_id;
        } else {
            String commonAppletId;
            appletPath = this.productShareInfo.common_applet != null ? this.productShareInfo.common_applet.applet_path : "";
            if (this.productShareInfo.common_applet != null) {
                commonAppletId = this.productShareInfo.common_applet.applet_id;
            } else {
                commonAppletId = "";
            }
            appletId = commonAppletId;
        }
        // shareInfo.name is the card title and share_copy_url the share URL; the bitmap is decoded
        // from filePath right here.
        ShareHelper.shareMiniProgramBitmap(this.shareInfo.name, BitmapFactory.decodeFile(filePath), appletPath, this.shareInfo.share_copy_url, appletId);
    }
}
