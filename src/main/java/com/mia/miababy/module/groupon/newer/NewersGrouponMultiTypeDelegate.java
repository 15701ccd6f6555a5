/*
 * Tells the list adapter which row type each item is: groupon cards are products (1), and every
 * other item is treated as the banner (0). These numbers match the adapter's bannerType and
 * productType, which also serve as layout ids.
 */
package com.mia.miababy.module.groupon.newer;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.MYData;

final class NewersGrouponMultiTypeDelegate extends MultiTypeDelegate<Object> {

    final NewersGrouponListActivity.NewersGrouponListAdapter adapter;
    final NewersGrouponListActivity activity;

    NewersGrouponMultiTypeDelegate(NewersGrouponListActivity.NewersGrouponListAdapter adapter, NewersGrouponListActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    protected final int getItemType(Object item) {
        MYData mData = (MYData) item;
        if (mData instanceof GrouponCardInfo) {
            return 1;
        }
        return 0;
    }
}
