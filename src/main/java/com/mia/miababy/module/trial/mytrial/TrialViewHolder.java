/*
 * A plain RecyclerView holder for the trial list. It wraps one item view and keeps a reference to
 * the adapter that created it.
 */
package com.mia.miababy.module.trial.mytrial;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TrialViewHolder extends RecyclerView.ViewHolder {
    final MyTrialListFragment.TrialListAdapter adapter;

    TrialViewHolder(MyTrialListFragment.TrialListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
