/*
 * Gives each list entry a view type for the multi-type adapter: product entries get type 2 and
 * every other entry gets type 1.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;

final class ItemTypeDelegate extends MultiTypeDelegate {

    final PlusRewardNewDetailActivity.MyAdapter adapter;

    final PlusRewardNewDetailActivity activity;

    ItemTypeDelegate(PlusRewardNewDetailActivity.MyAdapter adapter, PlusRewardNewDetailActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    protected final int getItemType(Object o) {
        MYData data = (MYData) o;
        if (data instanceof MYProductInfo) {
            return 2;
        }
        // The bare MYData entry that the callback places first on a page-1 load falls through to
        // here as type 1.
        return 1;
    }
}
