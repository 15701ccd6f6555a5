/*
 * Holder for ClearHappyReputationFragment.ProductAdapter rows; it keeps a reference to that
 * adapter alongside the item view and does no binding itself.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReputationItemViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyReputationFragment.ProductAdapter owner;

    ReputationItemViewHolder(ClearHappyReputationFragment.ProductAdapter productAdapter, View view) {
        super(view);
        this.owner = productAdapter;
    }
}
