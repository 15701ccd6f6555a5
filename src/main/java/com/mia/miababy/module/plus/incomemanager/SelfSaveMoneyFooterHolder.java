/*
 * RecyclerView holder for the footer of the self-saving list. It keeps the footer view and the
 * adapter that created it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SelfSaveMoneyFooterHolder extends RecyclerView.ViewHolder {
    final SelfSaveMoneyActivity.SelfSaveAdapter adapter;

    SelfSaveMoneyFooterHolder(SelfSaveMoneyActivity.SelfSaveAdapter selfSaveAdapter, View view) {
        super(view);
        this.adapter = selfSaveAdapter;
    }
}
