/*
 * RecyclerView holder for one row of the self-saving list. It keeps the row view and the adapter
 * that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SelfSaveMoneyItemHolder extends RecyclerView.ViewHolder {
    final SelfSaveMoneyActivity.SelfSaveAdapter adapter;

    SelfSaveMoneyItemHolder(SelfSaveMoneyActivity.SelfSaveAdapter selfSaveAdapter, View view) {
        super(view);
        this.adapter = selfSaveAdapter;
    }
}
