/*
 * Runnable that ends the pull-to-refresh state of the fragment's list when run.
 */
package com.mia.miababy.module.shopping.cart;

final class CartRefreshCompleteTask implements Runnable {
    final ShoppingCartFragment fragment;

    CartRefreshCompleteTask(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.listView.onRefreshComplete();
    }
}
