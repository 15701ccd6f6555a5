/*
 * When the centred ad dialog is dismissed, saves state to GeneralCache: the ad's id for home ads,
 * or a promotion mark for image ads. Nothing is saved when no ad was set.
 */
package com.mia.miababy.module.homepage.dialog;

import android.content.DialogInterface;

import com.mia.miababy.cache.GeneralCache;

final class CenteredAdDismissListener implements DialogInterface.OnDismissListener {
    final CenteredAdDialog dialog;

    CenteredAdDismissListener(CenteredAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog){
        if (this.dialog.ad != null) {
            if (this.dialog.adFromHome) {
                GeneralCache.saveHomeCenteredAdVersion(this.dialog.ad.getId());
            }else if (this.dialog.adFromImage) {
                GeneralCache.markHomePromotionAdVersion();
            }
        }
    }
}
