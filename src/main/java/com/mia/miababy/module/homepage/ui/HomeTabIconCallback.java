/*
 * Applies the server's tab-bar settings to HomeActivity in order: style first, then the icons,
 * then the first tab's recommend mode. Finally the icons are kept on the activity.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TabBarIconDto;

/**
 * 底部Tab标签图标加载回调。
 */
final class HomeTabIconCallback extends ApiCallbacks.ResponseCallback<TabBarIconDto> {
    final HomeActivity activity;

    HomeTabIconCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        TabBarIconDto dto = (TabBarIconDto) data;
        this.activity.applyTabBarStyle(dto.icons);
        HomeActivity.applyTabBarIcons(this.activity, dto.getIcons());
        if (dto.icons != null) {
            // The first tab switches to recommend mode only when recommend_switch is exactly 1,
            // and any other value turns that mode off.
            this.activity.tabItemViews[0].setRecommendMode(dto.icons.recommend_switch == 1);
        }
        this.activity.tabBarIcons = dto.getIcons();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
