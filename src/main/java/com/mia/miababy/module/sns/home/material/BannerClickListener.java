/*
 * Click handler shared by banner images: it opens the URL of the MYBannerInfo stored as the
 * clicked view's tag, and ignores views with any other tag or none.
 */
package com.mia.miababy.module.sns.home.material;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class BannerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof MYBannerInfo) {
            MYBannerInfo banner = (MYBannerInfo) tag;
            ActivityLauncher.openUrl(view.getContext(), banner.url);
        }
    }
}
