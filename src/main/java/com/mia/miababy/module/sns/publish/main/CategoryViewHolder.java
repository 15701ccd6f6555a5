/*
 * Holds one row view of the topic category list and keeps the CategoryAdapter that created it.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CategoryViewHolder extends RecyclerView.ViewHolder {
	final TopicCategoryView.CategoryAdapter adapter;

	CategoryViewHolder(TopicCategoryView.CategoryAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
