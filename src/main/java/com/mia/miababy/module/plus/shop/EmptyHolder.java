/*
 * Holder for the centered placeholder row that RecommandAdapter builds for view type 4, keeping
 * that adapter.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyHolder extends RecyclerView.ViewHolder {
    final PlusShopRecommandFragment.RecommandAdapter adapter;

    EmptyHolder(PlusShopRecommandFragment.RecommandAdapter recommand, View view) {
        super(view);
        adapter = recommand;
    }
}
