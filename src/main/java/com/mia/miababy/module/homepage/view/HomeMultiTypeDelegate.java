/*
 * Supplies item types to MultiTypeDelegate by unwrapping each MultipleItem and passing its data
 * content, together with the owning adapter, to HomeViewAdapter.resolveItemType.
 */
package com.mia.miababy.module.homepage.view;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.MultipleItem;

final class HomeMultiTypeDelegate extends MultiTypeDelegate {
    final HomeViewAdapter adapter;

    HomeMultiTypeDelegate(HomeViewAdapter homeViewAdapter) {
        this.adapter = homeViewAdapter;
    }

    @Override
    protected final int getItemType(Object item) {
        return HomeViewAdapter.resolveItemType(this.adapter, ((MultipleItem) item).getDataContent());
    }
}
