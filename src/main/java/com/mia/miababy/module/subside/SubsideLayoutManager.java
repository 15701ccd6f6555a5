package com.mia.miababy.module.subside;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Linear manager with full-width, wrap-height default children.
 */
final class SubsideLayoutManager extends LinearLayoutManager {
    final SubsideProductListFragment fragment;

    SubsideLayoutManager(SubsideProductListFragment fragment, Context context) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
