/*
 * RecyclerView holder for a reward item row, keeping the fragment's RewardAdapter in a field next
 * to the inflated item view.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterItemViewHolder extends RecyclerView.ViewHolder {
    final PlusActivityRewardFragment.RewardAdapter adapter;

    AdapterItemViewHolder(PlusActivityRewardFragment.RewardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
