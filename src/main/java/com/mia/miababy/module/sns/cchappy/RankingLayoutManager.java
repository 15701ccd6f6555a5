/*
 * Linear layout manager for the ranking list. Its default child params are full width with
 * wrap-content height, so rows that arrive without their own params stretch across the list.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class RankingLayoutManager extends LinearLayoutManager {
    final ClearHappyRankingFragment fragment;

    RankingLayoutManager(ClearHappyRankingFragment clearHappyRankingFragment, Context context) {
        super(context);
        this.fragment = clearHappyRankingFragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
