/*
 * Row holder for the fragment's TodayAdapter that keeps a reference to its creating adapter
 * alongside the row view.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TodayItemViewHolder extends RecyclerView.ViewHolder {

    final ParentingHomeTodayKnowledgeFragment.TodayAdapter adapter;

    TodayItemViewHolder(ParentingHomeTodayKnowledgeFragment.TodayAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
