package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 6, the package item; the item index comes after mainItems.
 */
class PlusShopFragment$RecommandAdapter$7 extends NewPlusShopPackageItemView {
    final PlusShopFragment.RecommandAdapter adapter;

    PlusShopFragment$RecommandAdapter$7(PlusShopFragment.RecommandAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
