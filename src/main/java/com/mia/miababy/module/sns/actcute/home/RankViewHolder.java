/*
 * Minimal rank-list holder that keeps the adapter it was built with next to the item view.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RankViewHolder extends RecyclerView.ViewHolder {

    final ActcuteRankFragment.RankAdapter adapter;

    RankViewHolder(ActcuteRankFragment.RankAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
