/*
 * Row holder for the subject list's adapter; it keeps a reference to that adapter alongside the
 * row view.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClearHappyViewHolder extends RecyclerView.ViewHolder {
    final ClearHappySubjectListActivity.SubjectAdapter adapter;

    ClearHappyViewHolder(ClearHappySubjectListActivity.SubjectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
