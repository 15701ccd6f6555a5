package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 1, the growth-value module; it keeps a reference to the adapter that
 * created it.
 */
class PlusShopFragment$RecommandAdapter$1 extends PlusShopGrowthValueItemView {
    final PlusShopFragment.RecommandAdapter adapter2;

    PlusShopFragment$RecommandAdapter$1(PlusShopFragment.RecommandAdapter adapter2, Context context) {
        super(context);
        this.adapter2 = adapter2;
    }
}
