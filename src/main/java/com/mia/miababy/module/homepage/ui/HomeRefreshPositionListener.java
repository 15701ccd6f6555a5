/*
 * Pull-to-refresh position listener for HomeFragment whose callback does nothing, so pulling the
 * home page leaves other views unchanged. It only holds the fragment reference.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

final class HomeRefreshPositionListener implements PullToRefreshBase.OnRefreshPositionChange {
    final HomeFragment fragment;

    HomeRefreshPositionListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Pull position changes have no effect here.
    }
}
