/*
 * RecommandAdapter holder type that only stores its creating adapter in owner and binds nothing
 * itself.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlusShopRecommandTabHolder extends RecyclerView.ViewHolder {
    final PlusShopRecommandFragment.RecommandAdapter owner;

    PlusShopRecommandTabHolder(PlusShopRecommandFragment.RecommandAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
