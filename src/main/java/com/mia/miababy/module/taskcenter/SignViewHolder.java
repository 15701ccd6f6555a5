/*
 * A view holder for the sign list that keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SignViewHolder extends RecyclerView.ViewHolder {
    final TaskCenterSignView.SignAdapter item;

    SignViewHolder(TaskCenterSignView.SignAdapter signAdapter, final View itemView) {
        super(itemView);
        this.item = signAdapter;
    }
}
