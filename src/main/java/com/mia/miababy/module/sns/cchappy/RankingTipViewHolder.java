/*
 * Bare ClearHappyRankingFragment.RankingAdapter view holder that stores the adapter and item view
 * with no binding code.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RankingTipViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyRankingFragment.RankingAdapter owner;

    RankingTipViewHolder(ClearHappyRankingFragment.RankingAdapter rankingAdapter, View view) {
        super(view);
        this.owner = rankingAdapter;
    }
}
