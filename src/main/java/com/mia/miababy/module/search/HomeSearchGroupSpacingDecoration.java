/*
 * Sets item offsets in the group search list by adapter view type. Types 1 and 7 get side and
 * bottom spacing, and types 3 to 6 get none. Type 2 gets top spacing, plus bottom spacing when the
 * next item is type 1 or 7.
 */
package com.mia.miababy.module.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeSearchGroupSpacingDecoration extends RecyclerView.ItemDecoration {
    final HomeSearchGroupFragment fragment;
    final int bottomSpace;
    final int sideSpace;

    HomeSearchGroupSpacingDecoration(HomeSearchGroupFragment fragment, int bottomSpace, int sideSpace) {
        this.fragment = fragment;
        this.bottomSpace = bottomSpace;
        this.sideSpace = sideSpace;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildLayoutPosition(view);
        // View types not listed leave outRect as it was passed in.
        switch (fragment.adapter.getItemViewType(index)) {
            case 1:
            case 7:
                outRect.set(sideSpace, 0, sideSpace, bottomSpace);
                break;
            case 2:
                int nextIndex = index + 1;
                // size() < nextIndex holds only past the last data item. Example: with 5 data
                // items, index 4 still asks for the type of position 5.
                if (fragment.adapter.getData().size() < nextIndex ||
                        fragment.adapter.getItemViewType(nextIndex) != 1 &&
                                fragment.adapter.getItemViewType(nextIndex) != 7) {
                    outRect.set(0, bottomSpace, 0, 0);
                    return;
                }
                outRect.set(0, bottomSpace, 0, bottomSpace);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                outRect.set(0, 0, 0, 0);
                break;
        }
    }
}
