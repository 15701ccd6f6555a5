/*
 * Minimal holder for the personal subject grid that keeps its adapter next to the item view.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlayViewHolder extends RecyclerView.ViewHolder {

    final ActcuteMyPlayFragment.PlayAdapter adapter;

    PlayViewHolder(ActcuteMyPlayFragment.PlayAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
