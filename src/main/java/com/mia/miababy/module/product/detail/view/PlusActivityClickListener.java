/*
 * Click listener for the plus activity info view that opens the plus reward detail screen with the
 * activity's linkText.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class PlusActivityClickListener implements View.OnClickListener {
    final ItemPlusActivityInfoView activityView;

    PlusActivityClickListener(ItemPlusActivityInfoView activityView) {
        this.activityView = activityView;
    }

    @Override
    public final void onClick(View v) {
        // Clicks are ignored until the view has plus activity data.
        if (activityView.plusActivityData != null) {
            ActivityLauncher.openPlusRewardNewDetail(activityView.getContext(), activityView.plusActivityData.linkText);
        }
    }
}
