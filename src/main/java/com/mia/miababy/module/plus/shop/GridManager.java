/*
 * Three-column grid layout manager that also keeps the grid view it lays out.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

final class GridManager extends GridLayoutManager {
    final NewPlusShopGridView view;

    GridManager(NewPlusShopGridView gridView, Context context) {
        super(context, 3);
        view = gridView;
    }
}
