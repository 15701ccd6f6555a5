/*
 * Holder for topic rows in the collection list. onCreateViewHolder wraps an SNSDiscussItemView in
 * it, and it keeps a reference to its adapter.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopicItemViewHolder extends RecyclerView.ViewHolder {
    final  KnowledgeCollectionFragment.CollectionAdapter adapter;

    TopicItemViewHolder(KnowledgeCollectionFragment.CollectionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
