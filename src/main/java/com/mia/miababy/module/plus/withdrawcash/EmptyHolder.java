package com.mia.miababy.module.plus.withdrawcash;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// ViewHolder for a reward list item
final class EmptyHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that creates this holder is kept here.
     */
    final PlusWithDrawListFragment.DataAdapter listener;

    EmptyHolder(PlusWithDrawListFragment.DataAdapter listener, View itemView) {
        super(itemView);
        this.listener = listener;
    }
}
