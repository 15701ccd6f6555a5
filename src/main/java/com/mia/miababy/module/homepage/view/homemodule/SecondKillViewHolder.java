/*
 * Holds a RecyclerView row view and keeps a reference to the HomeChannelSecondKillView item
 * adapter it was given.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SecondKillViewHolder extends RecyclerView.ViewHolder {
    final HomeChannelSecondKillView.ItemAdapter adapter;

    SecondKillViewHolder(HomeChannelSecondKillView.ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
