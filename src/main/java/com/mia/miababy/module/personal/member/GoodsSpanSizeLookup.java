/*
 * Grid span lookup for the goods list: goods rows take one span, and any other row (header or
 * footer) takes two, so in a two-span grid it fills a row.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.GridLayoutManager;

final class GoodsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MemberMiBeanGoodsFragment fragment;

    GoodsSpanSizeLookup(MemberMiBeanGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        if (this.fragment.adapter.getItemViewType(position) == MibeanGoodsAdapter.TYPE_ITEM) {
            return 1;
        }
        return 2;
    }
}
