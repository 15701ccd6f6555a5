/*
 * Opens the banner's url through ActivityLauncher when the banner header image is tapped;
 * RequestCallback attaches one to the header it builds for page one.
 */
package com.mia.miababy.module.toppick.home;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class BannerClickListener implements View.OnClickListener {
    final BetaIndexActivity activity;
    final MYBannerInfo banner;

    BannerClickListener(BetaIndexActivity activity, MYBannerInfo banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openUrl(this.activity, this.banner.url);
    }
}
