/*
 * Watches the user filter fragment's result RecyclerView and asks the hosting
 * MYGroupSearchActivity to reset its search view when the user starts dragging the list. Other
 * states and the scroll offsets only go to the base class.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;

final class UserFilterScrollListener extends RecyclerView.OnScrollListener {

    final MYGroupUserFilterFragment fragment;

    UserFilterScrollListener(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the dragging state triggers the reset; settling after a drag does not.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ((MYGroupSearchActivity) fragment.getActivity()).resetSearchView();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
