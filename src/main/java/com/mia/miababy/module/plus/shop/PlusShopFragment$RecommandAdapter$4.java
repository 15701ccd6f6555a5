package com.mia.miababy.module.plus.shop;

import android.content.Context;

/**
 * List row view for type 3, built from NewTitleLinkInfo; getView binds it with setData.
 */
class PlusShopFragment$RecommandAdapter$4 extends PlusSchoolItemView {
    final PlusShopFragment.RecommandAdapter adapter;

    PlusShopFragment$RecommandAdapter$4(PlusShopFragment.RecommandAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }
}
