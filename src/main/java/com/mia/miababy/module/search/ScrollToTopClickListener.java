/*
 * Click handler that smooth-scrolls the fragment's RecyclerView back to position 0, animating
 * through the list rather than jumping.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final CategorySearchMiYaFragment fragment;

    ScrollToTopClickListener(CategorySearchMiYaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.recyclerView.smoothScrollToPosition(0);
    }
}
