/*
 * Row holder for the fragment's LabelAdapter that keeps a reference to its creating adapter
 * alongside the row view.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AllKnowledgeViewHolder extends RecyclerView.ViewHolder {

    final ParentingHomeAllKnowledgeFragment.LabelAdapter adapter;

    AllKnowledgeViewHolder(ParentingHomeAllKnowledgeFragment.LabelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
