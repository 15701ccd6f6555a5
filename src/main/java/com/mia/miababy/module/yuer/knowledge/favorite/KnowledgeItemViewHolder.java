/*
 * Holder for knowledge rows in the collection list. onCreateViewHolder wraps a
 * ParentingHomeKnowledgeItem in it, and it keeps a reference to the creating adapter.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KnowledgeItemViewHolder extends RecyclerView.ViewHolder {
    final  KnowledgeCollectionFragment.CollectionAdapter adapter;

    KnowledgeItemViewHolder(KnowledgeCollectionFragment.CollectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
