/*
 * A ViewHolder for HomeOperationColumnView's OperationColumnAdapter. It only wraps the item view
 * and keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.homepage.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OperationViewHolder extends RecyclerView.ViewHolder {
    final HomeOperationColumnView.OperationColumnAdapter item;

    OperationViewHolder(HomeOperationColumnView.OperationColumnAdapter operationColumnAdapter, View view) {
        super(view);
        this.item = operationColumnAdapter;
    }
}
