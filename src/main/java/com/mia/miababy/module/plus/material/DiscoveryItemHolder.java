/*
 * RecyclerView view holder for a discovery feed item that keeps a reference to the owning
 * FeedAdapter next to its item view.
 */
package com.mia.miababy.module.plus.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DiscoveryItemHolder extends RecyclerView.ViewHolder {

    final DiscoveryListFragment.FeedAdapter listener;

    DiscoveryItemHolder(DiscoveryListFragment.FeedAdapter listener, View itemView) {
        super(itemView);
        this.listener = listener;
    }
}
