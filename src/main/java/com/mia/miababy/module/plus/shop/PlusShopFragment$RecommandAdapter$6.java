package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 5; getView binds it with the banner list.
 */
class PlusShopFragment$RecommandAdapter$6 extends PlusShopBannerView {
    final PlusShopFragment.RecommandAdapter adapter;

    PlusShopFragment$RecommandAdapter$6(PlusShopFragment.RecommandAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
