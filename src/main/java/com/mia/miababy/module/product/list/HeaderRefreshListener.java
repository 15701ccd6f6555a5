/*
 * Single-method callback through which a header refresh is signalled.
 */
package com.mia.miababy.module.product.list;

public interface HeaderRefreshListener {
    void onHeaderRefresh();
}
