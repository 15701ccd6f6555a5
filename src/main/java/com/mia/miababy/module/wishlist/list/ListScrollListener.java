package com.mia.miababy.module.wishlist.list;

import android.view.View;
import android.widget.AbsListView;

import com.mia.commons.model.ScrollPosition;

/**
 * The super wish-list page's tabs stick under the title once the banner's own tabs scroll up to
 * it. The first time the banner is laid out, the page keeps the scroll position at which they
 * stick, where a switch of tabs lands.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    final SuperWishListActivity activity;

    ListScrollListener(SuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View banner = (View) activity.headerTabView.getParent();
        int tabHeight = activity.headerTabView.getHeight();
        boolean attached = banner.getParent() != null;
        if (attached && activity.defaultScrollState == null && banner.getHeight() > 0) {
            activity.defaultScrollState = new ScrollPosition(view.getPositionForView(banner), tabHeight - banner.getHeight());
        }
        boolean stuck = attached ? banner.getBottom() <= tabHeight : firstVisibleItem > 0;
        activity.stickyTabView.setVisibility(stuck ? View.VISIBLE : View.GONE);
    }
}
