/*
 * A RecyclerView row holder that keeps the SubjectMoreProductView.ProductAdapter passed in, so row
 * code can reach it.
 */
package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {
    final SubjectMoreProductView.ProductAdapter adapter;

    ProductViewHolder(SubjectMoreProductView.ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
