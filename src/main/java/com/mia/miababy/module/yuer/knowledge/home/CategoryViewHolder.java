/*
 * Row holder for the category view's CategoryAdapter that keeps a reference to its creating
 * adapter alongside the row view.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CategoryViewHolder extends RecyclerView.ViewHolder {

    final ParentingHomeKnowledgeCategoryView.CategoryAdapter adapter;

    CategoryViewHolder(ParentingHomeKnowledgeCategoryView.CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
