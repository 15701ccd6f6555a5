/*
 * Click handler for a single banner item. It opens that banner's url through ActivityLauncher,
 * using the clicked view's context.
 */
package com.mia.miababy.module.plus.material;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

 final class BannerClickListener implements View.OnClickListener {

     final PlusMaterialDiscoveryBanner.BannerAdapter holder;
     /**
      * Each banner item gets its own listener, so this captures the url that one item opens.
      */
     final MYBannerInfo bannerInfo;

     BannerClickListener(PlusMaterialDiscoveryBanner.BannerAdapter holder, MYBannerInfo bannerInfo) {
         this.holder = holder;
         this.bannerInfo = bannerInfo;
     }

     @Override
     public final void onClick(View v) {
         ActivityLauncher.openUrl(v.getContext(), this.bannerInfo.url);
     }
 }
