/*
 * Tells the multi-type adapter which view type each entry uses: MYProductInfo entries get type 2,
 * and any other MYData, such as the plain title entry, gets type 1. These numbers must match the
 * types that the Suning adapter registers and builds views for.
 */
package com.mia.miababy.module.product.list;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;

final class ProductTypeDelegate extends MultiTypeDelegate {
    final SuningProductListActivity.SuningProductAdapter adapter;
    final SuningProductListActivity activity;

    ProductTypeDelegate(SuningProductListActivity.SuningProductAdapter adapter, SuningProductListActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    protected final int getItemType(Object entity) {
        MYData data = (MYData) entity;
        if(data instanceof MYProductInfo){
            return 2;
        }

        return 1;
    }
}
