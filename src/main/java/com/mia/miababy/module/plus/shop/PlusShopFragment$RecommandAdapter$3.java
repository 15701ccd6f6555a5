package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 2, built from NewPlusShopBannerCollectInfo; getView binds it with
 * setData.
 */
class PlusShopFragment$RecommandAdapter$3 extends NewPlusShopBannerCollectIemView {
    final PlusShopFragment.RecommandAdapter adapter;

    PlusShopFragment$RecommandAdapter$3(PlusShopFragment.RecommandAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
