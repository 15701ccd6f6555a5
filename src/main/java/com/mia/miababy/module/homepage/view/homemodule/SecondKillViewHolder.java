package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that keeps a reference to the adapter that created it.
 */
final class SecondKillViewHolder extends RecyclerView.ViewHolder {
    final HomeChannelSecondKillView.SecondKillAdapter adapter;

    SecondKillViewHolder(HomeChannelSecondKillView.SecondKillAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
