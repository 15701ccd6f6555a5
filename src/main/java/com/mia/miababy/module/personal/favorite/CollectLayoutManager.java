package com.mia.miababy.module.personal.favorite;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class CollectLayoutManager extends LinearLayoutManager {
    final CollectFragment fragment;

    CollectLayoutManager(CollectFragment collectFragment, Context context) {
        super(context);
        this.fragment = collectFragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so rows fill the width and size their own
        // height.
        return new RecyclerView.LayoutParams(-1, -2);
    }
}
