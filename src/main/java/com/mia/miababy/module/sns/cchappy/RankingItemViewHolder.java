/*
 * Plain holder for ClearHappyRankingFragment.RankingAdapter rows; it keeps its owning adapter and
 * the item view and has no binding logic.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RankingItemViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyRankingFragment.RankingAdapter owner;

    RankingItemViewHolder(ClearHappyRankingFragment.RankingAdapter rankingAdapter, View view) {
        super(view);
        this.owner = rankingAdapter;
    }
}
