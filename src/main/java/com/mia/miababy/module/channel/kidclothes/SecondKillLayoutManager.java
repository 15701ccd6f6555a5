/*
 * Lays out the second-kill row horizontally.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mia.commons.util.UiUtils;

final class SecondKillLayoutManager extends LinearLayoutManager {
    final KidClothesSecondKillView view;

    SecondKillLayoutManager(KidClothesSecondKillView view, Context context) {
        // 0 is HORIZONTAL, and false keeps the normal, non-reversed order.
        super(context, 0, false);
        this.view = view;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children without their own params get a fixed width of 100dp and a height of -2, which
        // is WRAP_CONTENT.
        return new RecyclerView.LayoutParams(UiUtils.dpToPx(100.0f), -2);
    }
}
