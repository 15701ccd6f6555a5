/*
 * Vertical linear layout manager for the remind product list, whose only change is the default
 * layout params given to rows.
 */
package com.mia.miababy.module.subside;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class MyRemindLayoutManager extends LinearLayoutManager {
    final MyRemindProductListFragment fragment;

    MyRemindLayoutManager(MyRemindProductListFragment fragment, Context context) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
