/*
 * RecyclerView view holder that wraps an item view and keeps the owning SubjectAdapter in cell.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SubjectCellHolder extends RecyclerView.ViewHolder {
    final UserSpaceSubjectFragment.SubjectAdapter cell;

    SubjectCellHolder(UserSpaceSubjectFragment.SubjectAdapter adapter, View view) {
        super(view);
        this.cell = adapter;
    }
}
