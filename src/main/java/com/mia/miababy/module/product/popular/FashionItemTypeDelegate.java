/*
 * Maps each list entry to its adapter view type. Product entries report their own style via
 * getSytle, and every other entry must be a FashionFragment.TipData, such as the banner
 * placeholder FashionDataCallback inserts, whose viewType is used; any other type fails the cast.
 */
package com.mia.miababy.module.product.popular;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SuperItemInfo;

final class FashionItemTypeDelegate extends MultiTypeDelegate<MYData> {
    final FashionFragment.FashionAdapter adapter;
    final FashionFragment fragment;

    FashionItemTypeDelegate(FashionFragment.FashionAdapter adapter, FashionFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    protected final int getItemType(MYData data) {
        if(data instanceof SuperItemInfo ){
            return ((SuperItemInfo)data).getSytle();
        }else {
            return ((FashionFragment.TipData) data).viewType;
        }
    }
}
