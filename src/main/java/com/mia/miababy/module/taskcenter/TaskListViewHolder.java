/*
 * A view holder for the task list rows that keeps a reference to the adapter that built it.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TaskListViewHolder extends RecyclerView.ViewHolder {
    final TaskListFragment.RowAdapter item;

    TaskListViewHolder(TaskListFragment.RowAdapter rowAdapter, View view) {
        super(view);
        this.item = rowAdapter;
    }
}
