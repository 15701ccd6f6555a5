/*
 * Row holder for the trial center list that keeps a reference to the adapter that created it, next
 * to the item view it passes to RecyclerView.
 */
package com.mia.miababy.module.trial.center.centeritem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TrialCenterListViewHolder extends RecyclerView.ViewHolder {
    final TrialCenterListFragment.TrialCenterListAdapter adapter;

    TrialCenterListViewHolder(TrialCenterListFragment.TrialCenterListAdapter trialCenterListAdapter, View view) {
        super(view);
        this.adapter = trialCenterListAdapter;
    }
}
