package com.mia.miababy.utils;

import com.mia.miababy.module.personal.message.NewsListAdapter;

/**
 * The end-of-list state of a paged list.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Tells the adapter whether the last page has come, and redraws it.
     */
    public static void updateLoadMoreState(boolean allLoaded, NewsListAdapter adapter) {
        adapter.setAllLoaded(allLoaded);
        adapter.notifyDataSetChanged();
    }
}
