/*
 * A horizontal LinearLayoutManager for HomeOperationColumnView. It gives each default item a fixed
 * share of the screen width, so columnCount items exactly fill the width minus contentMargin.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mia.commons.util.UiUtils;

final class OperationLayoutManager extends LinearLayoutManager {
    final HomeOperationColumnView columnView;

    OperationLayoutManager(HomeOperationColumnView homeOperationColumnView, Context context) {
        super(context, 0, false);
        this.columnView = homeOperationColumnView;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // The width uses integer division: 1080 px of screen, a margin of 60 and 4 columns give
        // 255 px per item. A columnCount of 0 throws ArithmeticException.
        return new RecyclerView.LayoutParams((UiUtils.getScreenWidth() - this.columnView.contentMargin) / this.columnView.columnCount, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
