package com.mia.miababy.module.plus.withdrawcash;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// ViewHolder for a record list item
final class RecordHeaderHolder extends RecyclerView.ViewHolder {
    /**
     * The records adapter that creates this holder is kept here.
     */
    final PlusWithDrawRecordsFragment.RecordsAdapter listener;

    RecordHeaderHolder(PlusWithDrawRecordsFragment.RecordsAdapter listener, View itemView) {
        super(itemView);
        this.listener = listener;
    }
}
