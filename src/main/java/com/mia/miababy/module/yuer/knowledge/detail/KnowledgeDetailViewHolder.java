/*
 * Row holder for the detail activity's DetailAdapter; it keeps the item view and a reference to
 * the adapter that created it.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KnowledgeDetailViewHolder extends RecyclerView.ViewHolder {
    final  ParentingKnowledgeDetailActivity.DetailAdapter owner;

    KnowledgeDetailViewHolder(ParentingKnowledgeDetailActivity.DetailAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
