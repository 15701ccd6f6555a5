/*
 * Row view holder for the RedAdapter of ActcuteMyRedFragment, keeping a reference to that adapter
 * beside its item view.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ActcuteMyRedViewHolder extends RecyclerView.ViewHolder {
    final ActcuteMyRedFragment.RedAdapter adapter;

    ActcuteMyRedViewHolder(ActcuteMyRedFragment.RedAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
