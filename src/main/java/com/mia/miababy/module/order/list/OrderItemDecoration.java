/*
 * Adds a fixed 10dp gap to the right of every item in a RecyclerView. The offset is the same for
 * each item and does not depend on position or adapter data.
 */
package com.mia.miababy.module.order.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class OrderItemDecoration extends RecyclerView.ItemDecoration {

    final OrderInfosHolder owner;

    OrderItemDecoration(OrderInfosHolder orderInfosHolder) {
        this.owner = orderInfosHolder;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.right = UiUtils.dpToPx(10.0F);
    }
}
