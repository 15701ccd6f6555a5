/*
 * Adds spacing around recommendation items in a StaggeredGridLayoutManager list.
 * NewRecommendBaseView cells get a top gap and side gaps that depend on their column.
 * HomeRecommendCardBaseView cards get only a top gap, and other views keep zero offsets.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendBaseView;
import com.mia.miababy.module.homepage.view.recommend.HomeRecommendCardBaseView;

public final class RecommendItemDecoration extends RecyclerView.ItemDecoration {
    private int largeSpacing;
    private int smallSpacing;

    public RecommendItemDecoration(Context context) {
        this.largeSpacing = context.getResources().getDimensionPixelSize(R.dimen.px24);
        this.smallSpacing = context.getResources().getDimensionPixelSize(R.dimen.px5);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The cast assumes the list uses StaggeredGridLayoutManager; views with any other layout
        // params throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (view instanceof NewRecommendBaseView) {
            rect.top = this.smallSpacing * 2;
            // An even span index takes the large gap on its left and the small one on its right,
            // and an odd index takes the reverse. If px24 is 24 px and px5 is 5 px, two columns
            // sit 10 px apart with 24 px at each outer edge.
            if (layoutParams.getSpanIndex() % 2 == 0) {
                rect.left = this.largeSpacing;
                rect.right = this.smallSpacing;
            } else {
                rect.left = this.smallSpacing;
                rect.right = this.largeSpacing;
            }
        } else if (view instanceof HomeRecommendCardBaseView) {
            rect.top = this.largeSpacing;
        }
    }
}
