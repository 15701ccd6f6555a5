/*
 * Builds the home tab navigation from the server response. If the fragment is still attached, it
 * shows or hides the tab strip, reveals the content and updates the current tab state. It then
 * applies the navigation style, installs the tabs and refreshes user info. Alerts and network
 * errors share one path, which shows the network-error view only when no tabs exist yet.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NavigationTabDTO;

/**
 * 导航标签列表加载回调。
 */
final class HomeTabNavigationCallback extends ApiCallbacks.ResponseCallback {
    final HomeTabFragment fragment;

    HomeTabNavigationCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        NavigationTabDTO navigationTabDTO = (NavigationTabDTO) data;
        // getActivity() is null once the fragment is detached, and then the response is dropped
        // without touching any views.
        if (fragment.getActivity() != null) {
            fragment.tabLayoutArea.setVisibility(navigationTabDTO.isShowTabLayout() ? View.VISIBLE : View.GONE);
            fragment.loadingView.showContent();
            navigationTabDTO.navigation.getFirstNav();
            HomeTabFragment.updateCurrentTabState();
            HomeTabFragment.applyNavigationStyle(fragment, navigationTabDTO.navigation);
            HomeTabFragment.updateNavigationTabs(fragment, navigationTabDTO.getTabs());
            HomeTabFragment.refreshUserInfo();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError error) {
        // Tabs that are already shown stay in place when a refresh fails.
        if (fragment.navTabs == null) {
            fragment.loadingView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO _dto) {
        onError(null);
    }
}
