/*
 * Row holder for the expert list RecyclerView that keeps a reference to the adapter that created
 * it.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ExpertListViewHolder extends RecyclerView.ViewHolder {

    final SNSHomeExpertListFragment.ExpertListAdapter item;

    ExpertListViewHolder(SNSHomeExpertListFragment.ExpertListAdapter item, View view) {
        super(view);
        this.item = item;
    }
}
