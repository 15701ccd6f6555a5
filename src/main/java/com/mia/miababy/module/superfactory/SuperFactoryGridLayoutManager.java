/*
 * Grid layout manager that lays out the grid view's items in three columns. It keeps a reference
 * to the grid view that owns it.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

final class SuperFactoryGridLayoutManager extends GridLayoutManager {

    final SuperFactoryGridView gridView;

    SuperFactoryGridLayoutManager(SuperFactoryGridView gridView, Context context) {
        // The span count of 3 sets three items per row.
        super(context, 3);
        this.gridView = gridView;
    }

}
