/*
 * Minimal subject-list holder that keeps the adapter it was built with next to the item view.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubjectViewHolder extends RecyclerView.ViewHolder {

    final ActcuteSubjectFragment.SubjectAdapter adapter;

    SubjectViewHolder(ActcuteSubjectFragment.SubjectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
