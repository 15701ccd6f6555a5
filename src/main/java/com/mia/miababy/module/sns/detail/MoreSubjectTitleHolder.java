package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one item view and its SubjectAdapter; there is no binding logic here.
 */
final class MoreSubjectTitleHolder extends RecyclerView.ViewHolder {
    final SubjectDetailActivity.SubjectAdapter adapter;

    MoreSubjectTitleHolder(SubjectDetailActivity.SubjectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
