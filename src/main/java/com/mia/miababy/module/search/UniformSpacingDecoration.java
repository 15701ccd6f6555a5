/*
 * Puts the px10 dimension, read once as a pixel size, on all four sides of every item, so two
 * neighbouring items end up separated by twice that amount.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.R;

public final class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public UniformSpacingDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.px10);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
