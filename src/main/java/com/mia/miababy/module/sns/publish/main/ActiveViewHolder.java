/*
 * Holds one row view of the active list and keeps the ActiveAdapter that created it.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ActiveViewHolder extends RecyclerView.ViewHolder {
	final PublishActiveListView.ActiveAdapter adapter;
	ActiveViewHolder(PublishActiveListView.ActiveAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
