package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 8, PlusTabInfo rows. getView binds no data to this type.
 */
class PlusShopFragment$RecommandAdapter$9 extends PlusShopTabView {
    final PlusShopFragment.RecommandAdapter adapter;

    PlusShopFragment$RecommandAdapter$9(PlusShopFragment.RecommandAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
