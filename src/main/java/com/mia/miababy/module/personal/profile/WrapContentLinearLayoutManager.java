/*
 * LinearLayoutManager built from a context alone, so it lays items out vertically. Children
 * without their own layout params get full width and the height of their content.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class WrapContentLinearLayoutManager extends LinearLayoutManager {
    final UserSpaceTopicFragment fragment;

    WrapContentLinearLayoutManager(UserSpaceTopicFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
