package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 0, the member "new come" module built by fillHeadItems.
 */
class PlusShopFragment$RecommandAdapter$2 extends PlusShopNewComeView {
    final PlusShopFragment.RecommandAdapter adapter;

    PlusShopFragment$RecommandAdapter$2(PlusShopFragment.RecommandAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
