/*
 * Holder for the placeholder row (view type 1) that SubjectListAdapter shows while there are no
 * subjects; it keeps only its adapter.
 */
package com.mia.miababy.module.sns.home.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
    final MaterialListFragment.SubjectListAdapter adapter;

    EmptyViewHolder(MaterialListFragment.SubjectListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
