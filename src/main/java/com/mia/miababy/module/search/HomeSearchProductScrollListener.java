/*
 * Scroll listener for the home search product grid. It shows the back-to-top view once the first
 * visible position passes 4, and dismisses the activity's popup as soon as scrolling starts. It
 * expands the app bar when a requested scroll to top comes to rest at position 0.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeSearchProductScrollListener extends RecyclerView.OnScrollListener {
    final HomeSearchProductFragment fragment;

    HomeSearchProductScrollListener(HomeSearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.scrollToTopView.setVisibility(fragment.gridLayoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any non-idle state, dragging or settling, closes the popup, so it never stays open over
        // moving content.
        if(newState != RecyclerView.SCROLL_STATE_IDLE && fragment.getActivity() instanceof HomeSearchProductActivity) {
            ((HomeSearchProductActivity) fragment.getActivity()).dismissPopup();
        }
        // pendingScrollTop is consumed only at rest at position 0, so a scroll that stops
        // elsewhere keeps it set for a later stop at the top.
        if(fragment.gridLayoutManager.findFirstVisibleItemPosition() == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if(fragment.pendingScrollTop) {
                fragment.pendingScrollTop = false;
                if(fragment.getActivity() instanceof HomeSearchProductActivity) {
                    ((HomeSearchProductActivity) fragment.getActivity()).expandAppBar();
                }
            }
        }
    }
}
