/*
 * Opens the URL of the MYBannerInfo stored as the clicked view's tag; clicks on views whose tag is
 * missing or of another type do nothing.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class BannerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Object data = view.getTag();
        if (data == null || !(data instanceof MYBannerInfo)) return;
        MYBannerInfo banner = (MYBannerInfo) data;
        ActivityLauncher.openUrl(view.getContext(), banner.url);
    }
}
