/*
 * Holds one reward row view for RewardDetailAdapter and keeps a reference to the adapter that
 * created it. The adapter does the binding on the item view.
 */
package com.mia.miababy.module.plus.activityreward;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RewardViewHolder extends RecyclerView.ViewHolder {
    final PlusRewardDetailActivity.RewardDetailAdapter adapter;

    RewardViewHolder(PlusRewardDetailActivity.RewardDetailAdapter _adapter, View itemView) {
        super(itemView);
        this.adapter = _adapter;
    }
}
