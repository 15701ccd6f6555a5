/*
 * View holder made by ClearHappyReputationFragment.ProductAdapter; it only wraps the item view and
 * keeps the owning adapter, with no binding logic.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReputationEmptyViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyReputationFragment.ProductAdapter owner;

    ReputationEmptyViewHolder(ClearHappyReputationFragment.ProductAdapter productAdapter, View view) {
        super(view);
        this.owner = productAdapter;
    }
}
