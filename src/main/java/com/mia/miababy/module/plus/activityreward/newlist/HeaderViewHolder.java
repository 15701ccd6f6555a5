/*
 * Holds the recommendation header view for RewardListAdapter and keeps a reference back to the
 * adapter that created it.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    final RewardListAdapter adapter;

    HeaderViewHolder(RewardListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
