/*
 * On a banner tap, records a click event with the banner's URL and then opens that same URL, both
 * looked up by position in the view's banners list.
 */
package com.mia.miababy.module.plus.shop;

import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class BannerItemClickListener implements BannerView.OnItemClickListener {
    final PlusShopBannerView view;

    BannerItemClickListener(PlusShopBannerView bannerView) {
        view = bannerView;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into banners.
        EventTracker.onEventPlusShopBannerClick(view.banners.get(position).url);
        ActivityLauncher.openUrl(view.getContext(),view.banners.get(position).url);
    }
}
