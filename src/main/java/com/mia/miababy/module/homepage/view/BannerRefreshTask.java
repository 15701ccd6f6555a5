/*
 * Runnable that plays the current item's animation on the banner view reached through the given
 * page listener.
 */
package com.mia.miababy.module.homepage.view;

final class BannerRefreshTask implements Runnable {
    final OutletBannerPageListener owner;

    BannerRefreshTask(OutletBannerPageListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.bannerView.playCurrentItemAnimation();
    }
}
