/*
 * Row holder for suit products that keeps its view and a reference to the suit adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SuitItemHolder extends RecyclerView.ViewHolder {

	final KidClothesSuitView.SpuAdapter adapter;

	SuitItemHolder(KidClothesSuitView.SpuAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
