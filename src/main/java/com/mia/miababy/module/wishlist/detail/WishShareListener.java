package com.mia.miababy.module.wishlist.detail;

import com.mia.miababy.uiwidget.ShareDialog;

/**
 * Hands the share picker's choice on to the wish list's action bar.
 */
public final class WishShareListener implements ShareDialog.OnShareClickListener {
    final WishListDetailUserOperationBar bar;

    WishShareListener(WishListDetailUserOperationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onShareToWechatClick() {
        bar.onEventShareToWechat();
    }

    @Override
    public void onShareToMomentsClick() {
        bar.onEventShareToMoments();
    }

    @Override
    public void onShareToWeiboClick() {
        bar.onEventShareToWeibo();
    }

    @Override
    public void onShareToQQClick() {
        bar.onEventShareToQQ();
    }
}
