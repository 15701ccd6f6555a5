package com.mia.miababy.module.sns.reputation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder that keeps a reference to its tag adapter.
 */
final class ReputationHeaderViewHolder extends RecyclerView.ViewHolder {
    final ReputationHeaderView.TagAdapter listener;

    ReputationHeaderViewHolder(ReputationHeaderView.TagAdapter adapter, View itemView) {
        super(itemView);
        this.listener = adapter;
    }
}
