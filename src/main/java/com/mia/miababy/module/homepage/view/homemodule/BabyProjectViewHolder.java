/*
 * Holds a RecyclerView row view and keeps a reference to the HomeChannelBabyProjectView button
 * adapter it was given.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BabyProjectViewHolder extends RecyclerView.ViewHolder {
    final HomeChannelBabyProjectView.ButtonAdapter adapter;

    BabyProjectViewHolder(HomeChannelBabyProjectView.ButtonAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
