package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 4, built from NewRewardInfo; getView binds it with setData.
 */
class PlusShopFragment$RecommandAdapter$5 extends PlusShopBaopinItemView {
    final PlusShopFragment.RecommandAdapter adapter3;

    PlusShopFragment$RecommandAdapter$5(PlusShopFragment.RecommandAdapter adapter3, Context context) {
        super(context);
        this.adapter3 = adapter3;
    }
}
