/*
 * Plain view holder for one second-kill product card, keeping a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.ownerbrand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SecondKillViewHolder extends RecyclerView.ViewHolder {

	final OwnerBrandSecondKillView.SecondKillAdapter adapter;

	SecondKillViewHolder(final OwnerBrandSecondKillView.SecondKillAdapter adapter, final View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
