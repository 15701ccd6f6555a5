/*
 * Handles a click on one theme detail. It logs a list-entrance click with the detail's target_url,
 * the view's themeId and the detail's id, then opens target_url through ActivityLauncher in the
 * detail view's Context.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

import com.mia.miababy.model.MYBabyCycleThemeDetail;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class DetailClickListener implements View.OnClickListener {
    final BabyLifeDetailItemView detailView;
    final MYBabyCycleThemeDetail detail;

    DetailClickListener(BabyLifeDetailItemView detailView, MYBabyCycleThemeDetail detail) {
        this.detailView = detailView;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.onEventListEntranceItemClick(detail.target_url, detailView.themeId, detail.id);
        ActivityLauncher.openUrl(detailView.getContext(), detail.target_url);
    }
}
