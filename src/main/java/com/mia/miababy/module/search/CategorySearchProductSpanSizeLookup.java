/*
 * Gives grid span sizes for the category product list: view types 0, 2, 3 and 4 take two spans and
 * every other type takes one.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;

/**
 * 类型 0、2、3、4 的item占据两格, 其余占据1格
 */
final class CategorySearchProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CategorySearchProductFragment fragment;

    CategorySearchProductSpanSizeLookup(CategorySearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        int viewType;
        // While the adapter has no items the type defaults to 1, so the lookup returns a single
        // span.
        if (fragment.adapter.getItemCount() > 0) {
            viewType = fragment.adapter.getItemViewType(position);
        } else {
            viewType = 1;
        }
        switch (viewType) {
            case 0:
            case 2:
            case 3:
            case 4:
                return 2;
            default:
                return 1;
        }
    }
}
