package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 7, PlusShopIconModule rows whose isMemberTools flag is set.
 */
class PlusShopFragment$RecommandAdapter$8 extends PlusShopCategoryView {
    final PlusShopFragment.RecommandAdapter adapter;

    PlusShopFragment$RecommandAdapter$8(PlusShopFragment.RecommandAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
