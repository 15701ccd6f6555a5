package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * Footer row for type 9; getView sets its text on every bind.
 */
class PlusShopFragment$RecommandAdapter$10 extends PlusShopListItemMore {
    final PlusShopFragment.RecommandAdapter adapter;

    PlusShopFragment$RecommandAdapter$10(PlusShopFragment.RecommandAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
