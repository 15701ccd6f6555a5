/*
 * Linear layout manager that keeps the Recycler from its latest layout pass in a field. All layout
 * work is left to LinearLayoutManager.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CalculateHeightLinearLayoutManager extends LinearLayoutManager {

    /**
     * Null until the first onLayoutChildren call; afterwards it refers to the recycler passed in
     * the most recent call.
     */
    private RecyclerView.Recycler recycler;

    public CalculateHeightLinearLayoutManager(Context context) {
        super(context);
    }

    public CalculateHeightLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CalculateHeightLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The recycler is stored only after the superclass has finished laying out children.
        super.onLayoutChildren(recycler, state);
        this.recycler = recycler;
    }
}
