/*
 * View holder for the reward adapter's rows, keeping a reference to the adapter that created it.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BaopinHolder extends RecyclerView.ViewHolder {
    final PlusShopBaopinItemView.RewardAdapter listener;

    BaopinHolder(PlusShopBaopinItemView.RewardAdapter rewardAdapter, View view) {
        super(view);
        listener = rewardAdapter;
    }
}
