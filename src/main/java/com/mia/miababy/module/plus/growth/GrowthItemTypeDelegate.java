/*
 * Maps each growth-list row to a view type for the multi-type adapter.
 */
package com.mia.miababy.module.plus.growth;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusGrowthValueInfo;

final class GrowthItemTypeDelegate extends MultiTypeDelegate {
    final PlusGrowthValueListActivity.GrowthListAdapter adapter;
    final PlusGrowthValueListActivity activity;
    GrowthItemTypeDelegate(PlusGrowthValueListActivity.GrowthListAdapter adapter, PlusGrowthValueListActivity activity) {
        super();
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * Returns 1 for a PlusGrowthValueInfo record and 2 for the history row. Any other data gets 0,
     * including the plain MYData placeholder that GrowthValueCallback adds when the list would
     * otherwise be empty.
     */
    @Override
    protected final int getItemType(Object data) {
        int i = 0;
        MYData item = (MYData)data;
        if(item instanceof PlusGrowthValueInfo) {
            i = 1;
        }else if(item instanceof PlusGrowthValueListActivity.GrowthHistoryItem) {
            i = 2;
        }

        return i;
    }
}
