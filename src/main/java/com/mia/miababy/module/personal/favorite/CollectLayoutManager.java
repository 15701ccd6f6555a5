/*
 * Vertical linear layout manager for the favorites list, holding a reference to its
 * CollectFragment and supplying default layout params for rows.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class CollectLayoutManager extends LinearLayoutManager {
    final CollectFragment fragment;

    CollectLayoutManager(CollectFragment collectFragment, Context context) {
        // The single-context constructor gives a vertical, non-reversed layout.
        super(context);
        this.fragment = collectFragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Rows fill the width and size their own height.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
