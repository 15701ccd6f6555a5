/*
 * Only inflates the category_home_item_toplist_refresh layout into itself, with no data binding or
 * click handling of its own.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.R;

public class CategoryItemToplistRefreshView extends FrameLayout {
    public CategoryItemToplistRefreshView(Context context) {
        super(context);

        inflate(context, R.layout.category_home_item_toplist_refresh, this);
    }
}
