/*
 * Holds a non-blog subject item view for SubjectAdapter and keeps a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.sns.label;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CategoryViewHolder extends RecyclerView.ViewHolder {

    final SubjectAdapter adapter;

    CategoryViewHolder(SubjectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
