/*
 * Handles taps on search history items of ProductSearchFragment. The tag-carrying callback logs a
 * hot-search click with the keyword and tag, then passes the keyword to the fragment's listener;
 * the plain onItemClick does nothing.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.utils.analytics.EventTracker;

final class SearchHistoryClickListener implements SearchHistoryItemView.OnItemClickListener {
    final ProductSearchFragment fragment;

    SearchHistoryClickListener(ProductSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(SearchHistoryItemView.SearchType type,String keyword) {
    }

    @Override
    public final void onItemClickWithTag(SearchHistoryItemView.SearchType type,String keyword, String tag) {
        EventTracker.onEventSearchHotClick(keyword, null, tag);
        // The listener may be unset, and the keyword is then dropped after the event is logged.
        if (this.fragment.listener != null) {
            this.fragment.listener.onHistoryItemClicked(keyword);
        }
    }
}
