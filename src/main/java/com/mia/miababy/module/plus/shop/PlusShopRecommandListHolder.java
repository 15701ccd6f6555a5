/*
 * Another RecommandAdapter holder type that only keeps the creating adapter in owner, with no view
 * lookup or binding.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlusShopRecommandListHolder extends RecyclerView.ViewHolder{
    final PlusShopRecommandFragment.RecommandAdapter owner;

    PlusShopRecommandListHolder(PlusShopRecommandFragment.RecommandAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
