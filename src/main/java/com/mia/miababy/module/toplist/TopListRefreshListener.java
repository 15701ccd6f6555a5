package com.mia.miababy.module.toplist;

/**
 * Told by TopListFragmentAdapter's failed footer that the list wants its next page again.
 */
public interface TopListRefreshListener {
    void onRefreshRequested();

    void onLoadMoreRequested();
}
