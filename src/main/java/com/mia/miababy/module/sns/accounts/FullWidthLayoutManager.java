/*
 * A LinearLayoutManager whose default item params are full width and wrap-content height. Item
 * views that have no params of their own, such as the OfficialAccountItemView created in the
 * adapter, therefore span the RecyclerView.
 */
package com.mia.miababy.module.sns.accounts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class FullWidthLayoutManager extends LinearLayoutManager {

    final OfficialAccountActivity activity;

    FullWidthLayoutManager(OfficialAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
