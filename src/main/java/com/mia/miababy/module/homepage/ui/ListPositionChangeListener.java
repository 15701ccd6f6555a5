/*
 * Fades HomeListFragment's search entry and message icon as the list is pulled down.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.utils.AppUtils;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class ListPositionChangeListener implements PullToRefreshBase.OnRefreshPositionChange {
    final HomeListFragment fragment;

    ListPositionChangeListener(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Alpha is 255 minus the pull offset, clamped to 0–255. For example, a pull of 100 gives
        // 155, which becomes opacity 155/255 ≈ 0.61. Any pull of 255 or more gives 0, and a
        // negative offset is held at 255.
        float alpha = ((float) ((255 - ptrIndicator.getCurrentPosY()) > 255 ? 255 : 255 - ptrIndicator.getCurrentPosY())) <= 0.0f ? 0.0f : ((float) ((255 - ptrIndicator.getCurrentPosY()) > 255 ? 255 : 255 - ptrIndicator.getCurrentPosY())) >= 255.0f ? 255.0f : (float) (255 - ptrIndicator.getCurrentPosY());
        AppUtils.setViewAlpha(this.fragment.searchEntryView, alpha / 255.0f);
        AppUtils.setViewAlpha(HomeListFragment.messageIconView, alpha / 255.0f);
    }
}
