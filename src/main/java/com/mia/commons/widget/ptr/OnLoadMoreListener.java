package com.mia.commons.widget.ptr;

/**
 * Told when a pull-to-refresh list comes near its end and should load its next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
