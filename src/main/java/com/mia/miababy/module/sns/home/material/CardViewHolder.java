/*
 * Holder for a subject card row (view type 0), whose view SubjectListAdapter binds to one subject;
 * it keeps only its adapter.
 */
package com.mia.miababy.module.sns.home.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CardViewHolder extends RecyclerView.ViewHolder {
    final MaterialListFragment.SubjectListAdapter adapter;

    CardViewHolder(MaterialListFragment.SubjectListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
