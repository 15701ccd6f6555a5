/*
 * Opens the jump URL of the tapped banner ad. The position indexes headerItem.items, which
 * setAdvertisements fills in the same order as the banner images.
 */
package com.mia.miababy.module.trial.center.centeritem;

import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.utils.ActivityLauncher;

final class BannerItemClickListener implements BannerView.OnItemClickListener {
    final TrialCenterHeaderItem headerItem;

    BannerItemClickListener(TrialCenterHeaderItem headerItem) {
        this.headerItem = headerItem;
    }

    @Override
    public final void onItemClick(int position) {
        ActivityLauncher.openUrl(this.headerItem.getContext(),this.headerItem.items.get(position).jump_url);
    }
}
