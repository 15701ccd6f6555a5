/*
 * Row holder for the discovery tab list that keeps a reference to the TabAdapter that created it,
 * so row code can reach the adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DiscoveryViewHolder extends RecyclerView.ViewHolder {

    final SNSHomeDiscoveryFragment.TabAdapter adapter;

    DiscoveryViewHolder(SNSHomeDiscoveryFragment.TabAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
