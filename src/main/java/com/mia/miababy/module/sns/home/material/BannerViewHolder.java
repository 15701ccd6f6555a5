/*
 * Holder for the banner row of SubjectListAdapter (view type 2); it wraps the single shared banner
 * view and keeps its adapter.
 */
package com.mia.miababy.module.sns.home.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BannerViewHolder extends RecyclerView.ViewHolder {
    final MaterialListFragment.SubjectListAdapter adapter;

    BannerViewHolder(MaterialListFragment.SubjectListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
