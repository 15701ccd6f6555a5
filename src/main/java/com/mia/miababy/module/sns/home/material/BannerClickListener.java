package com.mia.miababy.module.sns.home.material;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the url of the MYBannerInfo stored as the view's tag; views without one do nothing.
 */
final class BannerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Object obj = view.getTag();
        if (obj != null && obj instanceof MYBannerInfo) {
            MYBannerInfo banner = (MYBannerInfo) obj;
            ActivityLauncher.openUrl(view.getContext(), banner.url);
        }
    }
}
