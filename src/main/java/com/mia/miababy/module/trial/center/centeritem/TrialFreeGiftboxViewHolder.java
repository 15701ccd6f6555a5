/*
 * Row holder for the free giftbox list that stores the adapter that created it, together with the
 * row view it hands to RecyclerView.
 */
package com.mia.miababy.module.trial.center.centeritem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TrialFreeGiftboxViewHolder extends RecyclerView.ViewHolder {
    final TrialFreeGiftboxListFragment.GiftboxListAdapter adapter;

    TrialFreeGiftboxViewHolder(TrialFreeGiftboxListFragment.GiftboxListAdapter giftboxListAdapter, View view) {
        super(view);
        this.adapter = giftboxListAdapter;
    }
}
