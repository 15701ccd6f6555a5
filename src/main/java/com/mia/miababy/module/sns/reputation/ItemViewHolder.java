/*
 * View holder that wraps one row view of ReputationAdapter and keeps a reference back to that
 * adapter. It binds nothing itself.
 */
package com.mia.miababy.module.sns.reputation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemViewHolder extends RecyclerView.ViewHolder {
    final NewPublishReputationActivity.ReputationAdapter adapter;

    ItemViewHolder(NewPublishReputationActivity.ReputationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
