/*
 * Holder wrapping the 49 dp FooterView that RecommandAdapter builds for FooterItem entries, view
 * type 3.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FooterHolder extends RecyclerView.ViewHolder {
    final PlusShopRecommandFragment.RecommandAdapter adapter;

    FooterHolder(PlusShopRecommandFragment.RecommandAdapter recommand, View view) {
        super(view);
        adapter = recommand;
    }
}
