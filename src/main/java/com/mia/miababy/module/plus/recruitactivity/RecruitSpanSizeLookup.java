package com.mia.miababy.module.plus.recruitactivity;

import android.support.v7.widget.GridLayoutManager;

/**
 * 商品项占一列,其余项占满整行
 */
final class RecruitSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RecruitActivityDetailActivity activity;

    RecruitSpanSizeLookup(RecruitActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // View type 5 takes one of the two spans, so products sit two per row; every other type
        // takes both spans.
        return this.activity.mAdapter.getItemViewType(position) == 5 ? 1 : 2;
    }
}
