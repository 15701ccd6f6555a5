package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Linear layout manager whose default item params match the parent's width and wrap the content's
 * height.
 */
final class WrapContentLinearLayoutManager extends LinearLayoutManager {
    final UserSpaceTopicFragment fragment;

    WrapContentLinearLayoutManager(UserSpaceTopicFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        return new RecyclerView.LayoutParams(-1, -2);
    }
}
