/*
 * Holder for a tab item view that only keeps the adapter that created it; binding is done by the
 * adapter directly on itemView.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * tab ViewHolder
 */
final class TabViewHolder extends RecyclerView.ViewHolder {

    final HomeSecondKillTabLayout.TabAdapter adapter;

    TabViewHolder(HomeSecondKillTabLayout.TabAdapter tabAdapter, View view) {
        super(view);
        this.adapter = tabAdapter;
    }
}
