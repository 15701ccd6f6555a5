/*
 * Click listener for the back-to-top view that smoothly scrolls the category product list back to
 * its first item.
 */
package com.mia.miababy.module.search;

import android.view.View;

/**
 * 返回Recyclerview的顶部
 */
final class CategorySearchProductScrollToTopListener implements View.OnClickListener {
    final CategorySearchProductFragment fragment;

    CategorySearchProductScrollToTopListener(CategorySearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.recyclerView.smoothScrollToPosition(0);
    }
}
