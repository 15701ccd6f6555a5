package com.mia.miababy.module.sns.expert;

import android.view.View;
import android.widget.AbsListView;

/**
 * Once the list's own tab strip scrolls away under the title bar, the floating copy of the tabs
 * shows in its place.
 */
final class ProfileScrollListener implements AbsListView.OnScrollListener {
    final ExpertUserProfileActivity activity;

    ProfileScrollListener(ExpertUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list's headers are the profile header and then the tab strip.
        boolean tabsGone = firstVisibleItem >= activity.listView.getRefreshableView().getHeaderViewsCount() - 1;
        activity.bottomTabView.setVisibility(tabsGone ? View.VISIBLE : View.GONE);
    }
}
