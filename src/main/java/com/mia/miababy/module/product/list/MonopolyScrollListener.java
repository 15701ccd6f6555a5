/*
 * Keeps the category property view in sight while the monopoly list scrolls. Once the first row
 * scrolls off, the view moves into the invisLayout overlay. When the list is back at the top, the
 * view returns to its in-list container and the overlay hides. The scroll-to-top button shows once
 * the first visible index exceeds 4.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class MonopolyScrollListener extends SimpleOnScrollListener {

    final MonopolyDetailFragment fragment;

    MonopolyScrollListener(MonopolyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.scrollToTopButton.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
        if (firstVisibleItem > 0) {
            // A view can have only one parent, so its current parent is emptied before the view is
            // added to the overlay.
            ViewGroup viewGroup = (ViewGroup) fragment.categoryPropertyView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViewsInLayout();
            }
            fragment.invisLayout.addView(fragment.categoryPropertyView);
            fragment.invisLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.invisLayout.removeAllViewsInLayout();
            // The child-count check stops the view from being added to the container twice during
            // repeated top-of-list scroll events.
            if (fragment.categoryPropertyContainer.getChildCount() == 0) {
                fragment.categoryPropertyContainer.addView(fragment.categoryPropertyView);
            }
            fragment.invisLayout.setVisibility(View.GONE);
        }
    }
}
