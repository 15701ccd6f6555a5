/*
 * ViewHolder for the item rows of MiBeanPlayFragment.MibeanPlayAdapter; it stores only the adapter
 * that built it beside the item view.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MiBeanPlayViewHolder extends RecyclerView.ViewHolder {
    final MiBeanPlayFragment.MibeanPlayAdapter adapter;

    MiBeanPlayViewHolder(MiBeanPlayFragment.MibeanPlayAdapter mibeanPlayAdapter, View view) {
        super(view);
        this.adapter = mibeanPlayAdapter;
    }
}
