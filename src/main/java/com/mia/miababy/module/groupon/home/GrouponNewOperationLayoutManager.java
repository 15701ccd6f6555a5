/*
 * Horizontal, non-reversed linear layout for the operation column view, whose default item width
 * is one fifth of the manager's own width.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class GrouponNewOperationLayoutManager extends LinearLayoutManager {
    final GrouponNewOperationColumnView columnView;

    GrouponNewOperationLayoutManager(GrouponNewOperationColumnView columnView, Context context) {
        super(context, HORIZONTAL, false);
        this.columnView = columnView;
    }

    /**
     * With a list 1080 pixels wide each item gets 216 pixels; while the manager has no width yet,
     * items get width 0.
     */
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // five items share the visible width
        return new RecyclerView.LayoutParams(getWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
