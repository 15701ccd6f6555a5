/*
 * Tells the suit detail grid how many spans each row takes, based on the adapter's view type at
 * that position.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.GridLayoutManager;

final class SuitDetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final KidClothesSuitDetailActivity activity;

    SuitDetailSpanSizeLookup(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    // 这几种类型占满整行, 其余每个占一格
    @Override
    public final int getSpanSize(int position) {
        // Types 0, 1, 2 and 4 take 3 spans and all other types take 1, so three of those narrow
        // items fit in the width of one wide row.
        switch (this.activity.adapter.getItemViewType(position)) {
            case 0:
            case 1:
            case 2:
            case 4:
                return 3;
            default:
                return 1;
        }
    }
}
