/*
 * Row holder for the classification list that stores its view and a reference to the
 * classification adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClassificationItemHolder extends RecyclerView.ViewHolder {

	final KidClothesClassificationView.ClassificationAdapter  adapter;

	ClassificationItemHolder(KidClothesClassificationView.ClassificationAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
