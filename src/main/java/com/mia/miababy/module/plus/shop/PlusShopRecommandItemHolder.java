/*
 * One of RecommandAdapter's holder types; it stores the adapter that created it in owner and does
 * no view lookup or binding.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlusShopRecommandItemHolder extends RecyclerView.ViewHolder {
    final PlusShopRecommandFragment.RecommandAdapter owner;

    PlusShopRecommandItemHolder(PlusShopRecommandFragment.RecommandAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
