/*
 * View holder belonging to ClearHappyReputationFragment.ProductAdapter that wraps the item view
 * and keeps the adapter, adding no binding logic.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReputationTipViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyReputationFragment.ProductAdapter owner;

    ReputationTipViewHolder(ClearHappyReputationFragment.ProductAdapter productAdapter, View view) {
        super(view);
        this.owner = productAdapter;
    }
}
