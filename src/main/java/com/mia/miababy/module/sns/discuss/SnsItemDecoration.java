package com.mia.miababy.module.sns.discuss;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

/**
 * A 10dp gap above each row but the first.
 */
final class SnsItemDecoration extends RecyclerView.ItemDecoration {
    final SNSDiscussListFragment fragment;

    SnsItemDecoration(SNSDiscussListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = parent.getChildAdapterPosition(view) > 0 ? UiUtils.dpToPx(10f) : 0;
    }
}
